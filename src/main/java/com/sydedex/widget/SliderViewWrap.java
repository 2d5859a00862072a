/*
 * Builds each slide from its own layout and loads the slide's URL, with a fixed suffix, into the
 * image view through ImageLoader. A click anywhere on the slide is forwarded to the slider's click
 * listener when one is set.
 */
package com.sydedex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.sydedex.app.R;
import com.sydedex.core.util.ImageLoader;

public class SliderViewWrap extends BaseSliderView {
	public SliderViewWrap(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default2, null);
		ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
		ImageLoader.displayImage(mContext,getUrl() + "!750x750", target);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnSliderClickListener != null) {
					mOnSliderClickListener.onSliderClick(SliderViewWrap.this);
				}
			}
		});
		return v;
	}
}
