/*
 * Binds comment records to rows that show the author's name and avatar, the comment text and a
 * local time. The hosting screen supplies the list through setList. It may also change that same
 * list in place and then call notifyDataSetChanged. Each row is built from one layout whose four
 * views are cached in CommentHolder.
 */
package com.sydedex.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.SydedexTimeUtil;
import com.sydedex.core.widget.SydedexRoundedImageView;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class CommentAdapter extends SydedexRecycleAdapter{

    /**
     * Null means no rows, because getHYItemCount returns 0 in that case. Whatever list is passed
     * to setList is kept as given, so changes the caller makes to it show up after the next
     * notify.
     */
    ArrayList<CommentDetail> list;

    public ArrayList<CommentDetail> getList() {
        return list;
    }

    public void setList(ArrayList<CommentDetail> list) {
        this.list = list;
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return list == null?0:list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout parameters in the XML are
        // not applied against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment_detail_all_layout,null);
        CommentHolder commentHolder = new CommentHolder(v);
        return commentHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentDetail commentDetail = list.get(position);
        CommentHolder commentHolder = (CommentHolder)holder;
        // Each CommentDetail must carry a non-null user, because its name here and its avatar
        // below are read without a check.
        commentHolder.tv_name.setText(commentDetail.getUser().getName());
        commentHolder.tv_content.setText(commentDetail.getBody());
        commentHolder.tv_time.setText(SydedexTimeUtil.utc2Local(commentDetail.getCreated_at()));
        // The literal "!140x140" is appended to the avatar address, and the image is requested
        // into a 40dp by 40dp target converted to pixels.
        SydedexImageManager.getInstance().requestWidthSize(commentDetail.getUser().getAvatar()+"!140x140",commentHolder.iv_head, SydedexDisplayUtil.dp2Px(mContext,40), SydedexDisplayUtil.dp2Px(mContext,40));
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every position uses the same view type, 0, so all rows share one holder kind.
        return 0;
    }

    class  CommentHolder extends RecyclerView.ViewHolder {

        SydedexRoundedImageView iv_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        public CommentHolder(View itemView) {
            super(itemView);
            iv_head= (SydedexRoundedImageView)itemView.findViewById(R.id.iv_head);
            tv_name= (TextView)itemView.findViewById(R.id.tv_name);
            tv_content= (TextView)itemView.findViewById(R.id.tv_content);
            tv_time= (TextView)itemView.findViewById(R.id.tv_time);
        }
    }
}
