/*
 * Hosts InformationDeatilFragment and passes it the extras of the starting Intent. launch is the
 * entry point: it copies the caller's Bundle into those extras. If there are no extras, only a
 * toast is shown and no fragment is attached.
 */
package com.sydedex.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.utils.ToastUtils;

@HYLayout(R.layout.activity_main_layout)
public class InformationActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent().getExtras() == null){
            ToastUtils.showShortToast(this,"missing parameter `bundle`");
		}else{
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, InformationDeatilFragment.newInstance(getIntent().getExtras())).commit();
		}
	}
	
	public static void launch(Context context, Bundle bundle){
		Intent intent = new Intent(context, InformationActivity.class);
		intent.putExtras(bundle);
    	context.startActivity(intent);
	}
	
}
