/*
 * Shows a post in a WebView with a collapsible, pageable comment list, and lets a logged-in user
 * post comments. initViews reads id, title and cover from the arguments, loads the post page,
 * requests the post details and sets up the list. Comment pages and new comments are requested
 * through GoodsDetailControl and come back as events 3 and 2 to onSuccess or onError. The scroll
 * listener, the open button and those handlers share page, mIsRequest and commentDetails to decide
 * which cursor to send and whether a page request is outstanding. Post details arrive through an
 * Otto @Subscribe method.
 */
package com.sydedex.information;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.communication.ApiClient;
import com.sydedex.controller.GoodsDetailControl;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.listener.OnRcvScrollListener;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.goods.adapter.CommentAdapter;
import com.sydedex.protocol.mode.request.CommentList;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.protocol.mode.response.CommentListDetail;
import com.sydedex.protocol.mode.response.Page;
import com.sydedex.protocol.mode.response.RPPostDetail;
import com.sydedex.ui.art.ArtDetailFragment;
import com.sydedex.ui.user.UserLoginActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

@HYLayout(R.layout.fragment_webview_layout)
public class InformationDeatilFragment extends BaseFragment implements PlatformActionListener{
    /**
     * onBottom requests another page only while this is false. It is set back to false after a
     * comment page is handled or fails.
     */
    private boolean mIsRequest = false;
    /**
     * showPopupWindow reassigns this field to the popup's list, so later code works on whichever
     * list was bound last.
     */
    @HYView(R.id.list)
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page size sent with every comment request; request turns it into the string "10".
     */
    private int limit = 10;
    /**
     * Last paging whose after and before cursors were both non-empty, or whose after cursor was
     * empty. onBottom sends its after cursor, or null for the first page, and nothing once the
     * after cursor is empty.
     */
    private Page page;
    @HYView(R.id.tv_title_right)
    private TextView tvRight;
    private PopupWindow mpopupWindow;
    @HYView(R.id.btn_open)
    private ImageButton btn_open;
    @HYView(R.id.et_content)
    EditText et_content;
    /**
     * Only assigned inside showPopupWindow; until then it is null.
     */
    EditText et_open_content;
    CommentAdapter commentAdapter;
    /**
     * Data of the most recent comment page, null until the first one arrives. btn_open uses that
     * null to decide whether to fetch the first page.
     */
    private ArrayList<CommentDetail> commentDetails;
    @HYView(R.id.tv_title_center)
    private TextView tvTitle;
    @HYView(R.id.webView)
    WebView webView;
    private String cover;
    String postId;
    String like;
    String title;
    String url;
    String id;
    String js;
    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The fragment expects arguments; "cover", "title" and "id" are read from them here and
        // below.
        cover = getArguments().getString("cover");
        title = getArguments().getString("title");

        // Without a title argument, the recommend_art string is shown instead.
        if(title != null){
            tvTitle.setText(title);
        }else{
            tvTitle.setText(R.string.recommend_art);
        }
        et_content.setOnClickListener(this);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_share_gray,0);
        id = getArguments().getString("id");
        // JavaScript must be on for both the interface below and the script injected in
        // onPageFinished to work.
        webView.getSettings().setJavaScriptEnabled(true);
        // The page can reach DemoJavaScriptInterface under the global name HappInterface.
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "HappInterface");
        webView.setWebChromeClient(new WebChromeClient());
        // When the page finishes, a script is injected. If window.HappBridgeInterface does not
        // exist yet, it defines it with stub methods and HSDK pointing at HappInterface, then
        // dispatches a HappBridgeInterfaceReady event.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完毕后，添加一个HappBridgeInterface对象
                view.loadUrl("javascript:;;;(function(host,doc){"
                        + "if(window.HappBridgeInterface){return;}\n"
                        + "var Bridge=host.HappBridgeInterface={init:function(){},send:function(){},registerHandler:function(){},callHandler:function(){}"
                        + ",HSDK:host.HappInterface};var readyEvent=doc.createEvent('Events');readyEvent.initEvent('HappBridgeInterfaceReady');"
                        + "readyEvent.bridge=Bridge;doc.dispatchEvent(readyEvent);}(window,document));");
            }
        });
        // Example: with id "42" the URL becomes the H2 API base followed by
        // "/post/42?ref=android". The same URL is later shared from the title bar.
        url = com.sydedex.api.Api.getH2Api() + "/post/";
        url+= id + "?ref=android";
        webView.loadUrl(url);
        // The dialog shown here is hidden by getPostDetail, or by onSuccess or onError.
        showLoadingDialog();
        ApiClient.getInstance().getPostDetail(id);
        initRecycleView();
    }

    /**
     * Exposed to page JavaScript; goToArt opens the art detail screen for the given numeric id,
     * passing it as a string with an empty second argument.
     */
    class DemoJavaScriptInterface {
        @JavascriptInterface
        public void goToArt(int artId){
            ArtDetailFragment
                    .launch(getActivity(), String.valueOf(artId),"");
        }
    }

    /**
     * The result comes back as event 3 through the hook bound in addHook. The int limit is sent as
     * a string, for example 10 becomes "10".
     */
    public void request(String commentable_id,String commentable_type,String include_user,int limit,String after,String before){
        GoodsDetailControl.getInstance().getCommentList(CommentList.build(commentable_id, commentable_type, include_user, ""+limit, after, before));

    }

    /**
     * Each call creates a new CommentAdapter and attaches it to whatever recyclerView is current,
     * so any earlier adapter and its list are dropped.
     */
    public void initRecycleView(){
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(getActivity());
        recyclerView.setAdapter(commentAdapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // Trace: if page is null, after stays null and the first page is requested. If
                // page has after "abc", the request uses "abc". If after is empty, the method
                // returns without setting mIsRequest, so no further pages are asked for.
                if(!mIsRequest){
                    String after = null;
                    if(page != null){
                        after = page.getCursors().getAfter();
                        if(TextUtils.isEmpty(after)){
                            return;
                        }
                    }
                    mIsRequest = true;
                    request(id,"post","true",limit,after,null);
                }
            }
        });


    }

    /**
     * HYOnClick routes these four view ids here; the switch picks the action by id.
     */
    @Override
    @HYOnClick({R.id.tv_title_right,R.id.et_content,R.id.btn_open,R.id.btn_send})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_title_right:
                // The title is passed as both the share title and the text. This fragment is the
                // share listener, but its callbacks do nothing.
                HoolayShareSDKUtil.shareGUI(getActivity(),url,title,title,cover,this);
                break;
            case R.id.et_content:
                // Tapping the input field hides the comment list if it is showing.
                if(recyclerView.getVisibility() == View.VISIBLE){
                    setCommentListGone();
                }
                break;
            case R.id.btn_open:
                // The button toggles the list. Opening it also requests the first page if no
                // comment page has arrived yet.
                if(recyclerView.getVisibility() != View.VISIBLE){
                    setCommentListVisible();
                    // Opening the list fetches the first page only before any comment page has
                    // arrived.
                    if(commentDetails == null){
                        request(id,"post","true",limit,null,null);
                    }
                }else{
                    setCommentListGone();
                }
                break;
            case R.id.btn_send:
                String content = et_content.getText().toString();
                // Empty input only shows a toast; nothing is sent.
                if(TextUtils.isEmpty(content)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.empty_content);
                    break;
                }
                if(UserManagerControl.getInstance().isLogin()){
                    showLoadingDialog();
                    // The field is cleared before the request goes out, so a failed post does not
                    // restore the text.
                    et_content.setText("");
                    GoodsDetailControl.getInstance().addComment(AddComment.build(content,id,"post"));
                }else{
                    // When not logged in, the text stays in the field and the login screen opens.
                    UserLoginActivity.launchForLogin(getActivity());
                }
                break;
        }
    }

    private void setCommentListGone(){
        recyclerView.setVisibility(View.GONE);
        btn_open.setImageResource(R.mipmap.icon_open_comment);
    }

    private void setCommentListVisible(){
        recyclerView.setVisibility(View.VISIBLE);
        btn_open.setImageResource(R.mipmap.icon_close_comment);
    }
    /**
     * The first call inflates the popup and rebinds recyclerView and et_open_content to its views.
     * It also creates a new adapter, shows the popup and requests the first comment page. Later
     * calls only show the existing popup again.
     */
    private void showPopupWindow(){


        if(mpopupWindow == null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_comment_list_layout,null);
            recyclerView = (RecyclerView)view.findViewById(R.id.list);
            ImageButton btn_close = (ImageButton)view.findViewById(R.id.btn_close);
            et_open_content = (EditText)view.findViewById(R.id.et_content);
            Button btn_send = (Button) view.findViewById(R.id.btn_send);
            initRecycleView();
            mpopupWindow = new PopupWindow(getActivity());
            mpopupWindow.setOutsideTouchable(true);
            mpopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());

            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
            mpopupWindow.setContentView(view);

            mpopupWindow.showAtLocation(et_content, Gravity.BOTTOM,0,0);
            // The first page is requested here with no cursors. mIsRequest is not set, so onBottom
            // can still send another request while this one is outstanding.
            request(id,"post","true",limit,null,null);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mpopupWindow != null){
                        mpopupWindow.dismiss();
                    }
                }
            });

            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like btn_send in onClick, except it has no login check.
                    String content = et_open_content.getText().toString();
                    if(TextUtils.isEmpty(content)){
                        SydedexToastUtil.showShoreToast(getActivity(),R.string.empty_content);
                    }else{
                        showLoadingDialog();
                        et_open_content.setText("");
                        GoodsDetailControl.getInstance().addComment(AddComment.build(content,id,"post"));
                    }
                }
            });

        }else{
            mpopupWindow.showAtLocation(et_content, Gravity.BOTTOM,0,0);
        }

    }

    /**
     * Otto delivers the post-detail result here. It closes the loading dialog and keeps the post
     * id and liked value.
     */
    @Subscribe
    public void getPostDetail(RPPostDetail rpPostDetail){
        hideLoadingDialog();
         postId = rpPostDetail.getId();
         like = rpPostDetail.getLiked();
    }


    /**
     * Callers must pass a Bundle holding "id" and, optionally, "title" and "cover"; initViews
     * reads them.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new InformationDeatilFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds events 2 (comment added) and 3 (comment page) of GoodsDetailControl to this fragment,
     * matching the cases in onSuccess and onError.
     */
    @Override
    public void addHook(IController.Hook hook) {
        hook.bound(GoodsDetailControl.getInstance(),
                2,
                3);
        GoodsDetailControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        hideLoadingDialog();
        switch (id){
            case 2:
                CommentDetail commentDetail = (CommentDetail)content;
                // The new comment is given the logged-in user so the adapter can read a name and
                // avatar. This assumes a logged-in user exists.
                commentDetail.setUser(UserManagerControl.getInstance().getUser().getUser());
                // The new comment goes at the top. A null list is replaced by a one-item list, and
                // an empty list gets a plain add. Nothing happens if the list was never set up.
                if(commentAdapter != null){
                    if(commentAdapter.getList() == null){
                        ArrayList<CommentDetail> list = new ArrayList<>();
                        list.add(commentDetail);
                        commentAdapter.setList(list);
                    } else if(commentAdapter.getList().size() == 0){
                        commentAdapter.getList().add(commentDetail);
                    }else{
                        commentAdapter.getList().add(0,commentDetail);
                    }
                    commentAdapter.notifyDataSetChanged();
                }

                break;
            case 3:
                CommentListDetail commentListDetail = (CommentListDetail)content;
                // Kept in the field so btn_open knows that a page has arrived.
                commentDetails = commentListDetail.getData();
                Page p = commentListDetail.getPaging();
                // page is replaced when both cursors are non-empty, or when the after cursor is
                // empty. Otherwise the earlier cursor stays.
                if (TextUtils.isEmpty(p.getCursors().getAfter()) || !TextUtils.isEmpty(p.getCursors().getBefore())) {
                    page = commentListDetail.getPaging();
                }

                // A null adapter list means this is the first page shown by this adapter.
                if(commentAdapter.getList() == null){

                    if(commentDetails.size() == 0){
                        if(commentAdapter.getList() != null){
                            commentAdapter.getList().clear();
                        }
                        // No comments yet: the header shows an empty-state image and text instead
                        // of rows.
                        commentAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                        commentAdapter.setHeadText(getString(R.string.comment_empty));
                        commentAdapter.showHead();
                        commentAdapter.notifyDataSetChanged();
                        mIsRequest = false;
                        break;
                    }
                    // The adapter now holds this same list object, so later pages and new comments
                    // are added into it.
                    commentAdapter.setList(commentDetails);
                    // The footer is shown only while the paging has a non-empty next link.
                    if (TextUtils.isEmpty(commentListDetail.getPaging().getNext())) {
                        commentAdapter.hideFooter();
                    } else {
                        commentAdapter.showFooter();
                    }

                }else{
                    if (TextUtils.isEmpty(commentListDetail.getPaging().getNext())) {
                        commentAdapter.hideFooter();
                    } else {
                        commentAdapter.showFooter();
                    }

                    // Later pages are appended after the existing rows.
                    commentAdapter.getList().addAll(commentListDetail.getData());
                }
                commentAdapter.notifyDataSetChanged();
                // Cleared after a page is handled, so onBottom can ask for the next one.
                mIsRequest = false;
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        hideLoadingDialog();
        switch (id){
            case 2:
                handleErrorList(code,msg, AddComment.class);
                break;
            case 3:
                mIsRequest = false;
                handleError(code, msg);
                break;
        }
    }

    /**
     * Share results are not used; these three callbacks have empty bodies.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
