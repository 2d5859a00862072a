package com.sydedex.core.annotation;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Applies {@link HYLayout}, {@link HYView} and {@link HYOnClick} to an activity, dialog or
 * fragment. Annotated fields and methods are looked up in the class and its superclasses, up to
 * the framework classes.
 */
public class HYUIAnnotationParser {

    /**
     * Sets the layout, then fills the views and click handlers. An activity without a layout
     * annotation is left alone: it sets its content itself.
     */
    public static void parserActivity(Activity activity) {
        HYLayout layout = findLayout(activity.getClass());
        if (layout == null)
            return;
        activity.setContentView(layout.value());
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void parserDialog(Dialog dialog) {
        HYLayout layout = findLayout(dialog.getClass());
        if (layout == null)
            return;
        dialog.setContentView(layout.value());
        inject(dialog, dialog.getWindow().getDecorView());
    }

    /**
     * Inflates the fragment's layout (not attached to the container) and fills its views and
     * click handlers. Returns the inflated root.
     */
    public static View parserFragment(Fragment fragment, LayoutInflater inflater, ViewGroup container) {
        HYLayout layout = findLayout(fragment.getClass());
        if (layout == null)
            throw new IllegalStateException(fragment.getClass().getName() + " has no @HYLayout");
        View root = inflater.inflate(layout.value(), container, false);
        inject(fragment, root);
        return root;
    }

    private static HYLayout findLayout(Class<?> cls) {
        for (Class<?> c = cls; isOwnClass(c); c = c.getSuperclass()) {
            HYLayout layout = c.getAnnotation(HYLayout.class);
            if (layout != null)
                return layout;
        }
        return null;
    }

    /**
     * Framework and library classes carry no annotations of ours, so the walk stops there.
     */
    private static boolean isOwnClass(Class<?> c) {
        if (c == null)
            return false;
        String name = c.getName();
        return !name.startsWith("android.") && !name.startsWith("java.");
    }

    private static void inject(final Object target, View root) {
        for (Class<?> c = target.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                HYView hyView = field.getAnnotation(HYView.class);
                if (hyView == null)
                    continue;
                // A view missing from the layout leaves the field null.
                View view = root.findViewById(hyView.value());
                if (view != null && !field.getType().isInstance(view))
                    throw new IllegalStateException("@HYView field " + c.getSimpleName() + "." + field.getName()
                            + " is a " + field.getType().getSimpleName() + " but the view is a "
                            + view.getClass().getSimpleName());
                field.setAccessible(true);
                try {
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                HYOnClick hyOnClick = method.getAnnotation(HYOnClick.class);
                if (hyOnClick == null)
                    continue;
                method.setAccessible(true);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            method.invoke(target, v);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException)
                                throw (RuntimeException) cause;
                            if (cause instanceof Error)
                                throw (Error) cause;
                            throw new IllegalStateException(cause);
                        }
                    }
                };
                for (int id : hyOnClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null)
                        view.setOnClickListener(listener);
                }
            }
        }
    }
}
