/*
 * Builds and shows an app-styled AlertDialog with one of two custom views: a loading view with
 * optional text, or a two-row sex selector whose rows call caller-supplied click listeners.
 * Callers fill a Builder through chained setters. Constructing SydedexDialog from a Builder at
 * once assembles an AlertDialog.Builder in initDialog, and only show() turns it into a visible
 * dialog. dismiss and isShowing act on the dialog from the latest show(); before that, dismiss
 * does nothing and isShowing reports false.
 */
package com.sydedex.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.core.R;

@SuppressWarnings("ALL")
public class SydedexDialog {

    /**
     * Null until show() runs; each show() replaces it with a newly built dialog from the same
     * alterBuilder.
     */
    protected AlertDialog dialog;
    protected final Builder mBuilder;
    protected AlertDialog.Builder alterBuilder;

    /**
     * Only assembles the dialog; unlike Builder.show(), nothing appears until show() is called on
     * the result.
     */
    public static SydedexDialog build(Builder builder) {
        SydedexDialog hDialog = new SydedexDialog(builder);
        return hDialog;
    }

    @SuppressLint("InflateParams")
    public SydedexDialog(Builder builder) {
        this.mBuilder = builder;
        initDialog(this.mBuilder);
    }


    /**
     * If both the progress and sex flags are set, the sex layout is used because its setView call
     * runs last. If neither is set, no custom view is added and content is not displayed anywhere.
     */
    public void initDialog(Builder builder) {
        alterBuilder = new AlertDialog.Builder(builder.context, R.style.AppCompatAlertDialogStyle);
        // title
        if (TextUtils.isEmpty(builder.title)) {
            alterBuilder.setTitle(R.string.tip);
        } else {
            alterBuilder.setTitle(builder.title);
        }

        if (builder.isProgress) {
            View v = LayoutInflater.from(builder.context).inflate(R.layout.dialog_loading_layout, null);
            TextView tv_loading_content = (TextView) v.findViewById(R.id.tv_loading_content);
            alterBuilder.setView(v);
            if (builder.content != null) {
                tv_loading_content.setText(builder.content);
            }
        }
        if (builder.isSex) {
            View v = LayoutInflater.from(builder.context).inflate(R.layout.dialog_sex_select_layout, null);
            RelativeLayout rl_sex_man = (RelativeLayout) v.findViewById(R.id.rl_sex_man);
            RelativeLayout rl_sex_gril = (RelativeLayout) v.findViewById(R.id.rl_sex_gril);
            ImageView sex_man = (ImageView) v.findViewById(R.id.sex_man);
            ImageView sex_gril = (ImageView) v.findViewById(R.id.sex_gril);

            int[] attrs = new int[]{R.attr.selectableItemBackground};
            // Both rows reuse the selectable background resource id resolved from the theme in the
            // Builder constructor.
            rl_sex_man.setBackgroundResource(builder.mTypedValue.resourceId);

            rl_sex_gril.setBackgroundResource(builder.mTypedValue.resourceId);
            rl_sex_man.setOnClickListener(builder.manClickListener);
            rl_sex_gril.setOnClickListener(builder.grilClickListener);
            // Exactly one marker is visible: sex true marks the man row, and false, the default,
            // marks the other row.
            if (builder.sex) {
                sex_man.setVisibility(View.VISIBLE);
                sex_gril.setVisibility(View.GONE);
            } else {
                sex_man.setVisibility(View.GONE);
                sex_gril.setVisibility(View.VISIBLE);
            }

            alterBuilder.setView(v);
        }

    }

    public SydedexDialog show() {
        dialog = alterBuilder.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }

    }


    /**
     * Collects settings through chained setters that each return this; all flags default to false
     * and the text fields to null.
     */
    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;

        protected boolean isProgress;
        protected boolean isSex;
        protected boolean sex;


        protected View.OnClickListener manClickListener;
        protected View.OnClickListener grilClickListener;

        /**
         * Filled once at construction and read by initDialog for the row backgrounds.
         */
        private final TypedValue mTypedValue = new TypedValue();


        public Builder(@NonNull Context context) {
            this.context = context;
            // The true argument resolves references, so resourceId points at the drawable that can
            // be set as a background.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);

        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the string resource now with the builder's context and stores it through the
         * CharSequence overload.
         */
        public Builder content(@StringRes int contentRes) {
            content(context.getString(contentRes));
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder progress(@NonNull boolean isProgress) {
            this.isProgress = isProgress;
            return this;
        }

        public Builder isSex(@NonNull boolean isSex) {
            this.isSex = isSex;
            return this;
        }

        public Builder sex(@NonNull boolean sex) {
            this.sex = sex;
            return this;
        }

        public Builder manClickListerner(View.OnClickListener l) {
            manClickListener = l;
            return this;
        }

        public Builder grilClickListerner(View.OnClickListener l) {
            grilClickListener = l;
            return this;
        }



        /**
         * Constructs and shows in one step, returning the instance so the caller can later dismiss
         * it.
         */
        public SydedexDialog show() {
            SydedexDialog sydedexDialog = new SydedexDialog(this);
            sydedexDialog.show();
            return sydedexDialog;
        }


    }


}
