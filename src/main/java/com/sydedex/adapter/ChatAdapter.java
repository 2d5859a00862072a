/*
 * Displays an IM conversation as a list of AVIMMessage items in two steps. getHYItemViewType
 * classifies each message by its reserved message type and by whether its sender is the current IM
 * user, and onHYCreateViewHolder then builds a layout for that class. Binding fills only text
 * messages: received ones get a fixed name, and sent ones get the current user's name and avatar.
 * Each bound text row also gets a time header from processIntervalTime, which compares the message
 * with the one before it in the list.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.im.ImManager;
import com.sydedex.utils.TimeUtils;

public class ChatAdapter extends BaseAdapter<AVIMMessage> {
    //2分钟
    private static final long CHAT_INTERVAL_TIME = 2*60*1000l;

    private AVIMConversation conversation;
    public ChatAdapter(Context context) {
        super(context);
    }
    //文本接收方
    public static final int CHAT_TEXT_RECEIVER = 1 ;
    //文本发送方
    public static final int CHAT_TEXT_SENDER = 2;
    //图片接收方
    public static final int CHAT_IMAGE_RECEIVER = 3;
    //图片发送方
    public static final int CHAT_IMAGE_SENDER = 4;
    //语音接收方
    public static final int CHAT_AUDIO_RECEIVER = 5 ;
    //语音发送方
    public static final int CHAT_AUDIO_SENDER = 6;
    //头部占位
    public static final int CHAT_LIST_HEAD = 7;
    //自定义显示的作品
    public static final int CHAT_CUSTOM_ART = 666;

    /**
     * Only the two text types and the head type get their own layouts. Any other value, including
     * the audio and image types and the 8888 fallback from getHYItemViewType, gets the unknown
     * layout and the holder from PostArtArtistAdapter.
     */
    @Override public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int
            viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case CHAT_TEXT_RECEIVER:
                View leftView = inflateLayout(R.layout.item_chat_text_receiver,viewGroup);
                viewHolder = new ChatTextReceiverViewHolder(leftView);
                break;
            case CHAT_TEXT_SENDER:
                View rightView = inflateLayout(R.layout.item_chat_text_sender,viewGroup);
                viewHolder = new ChatTextSenderViewHolder(rightView);
                break;
            case CHAT_LIST_HEAD:
                View headView = inflateLayout(R.layout.head_chat_list, viewGroup);
                viewHolder = new HeadViewHolder(headView);
                break;
            default:
                View unknownView = inflateLayout(R.layout.item_unknown, viewGroup);
                viewHolder = new PostArtArtistAdapter.UnknownViewHolder(unknownView);
                break;
        }
        return viewHolder;
    }

    private static class ChatTextReceiverViewHolder extends RecyclerView.ViewHolder {
        TextView tvIntervalTime;
        TextView tvName;
        TextView tvContent;
        ImageView ivHeadImage;

        public ChatTextReceiverViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tv_chat_name);
            tvIntervalTime = (TextView)itemView.findViewById(R.id.tv_create_time);
            tvContent = (TextView)itemView.findViewById(R.id.tv_chat_content);
            ivHeadImage = (ImageView) itemView.findViewById(R.id.iv_head_icon);
        }
    }

    private static class ChatTextSenderViewHolder extends RecyclerView.ViewHolder {
        TextView tvIntervalTime;
        TextView tvName;
        TextView tvContent;
        ImageView ivHeadImage;
        ProgressBar pbIsSend;
        TextView tvIsRead;
        public ChatTextSenderViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tv_chat_name);
            tvIntervalTime = (TextView)itemView.findViewById(R.id.tv_create_time);
            tvContent = (TextView)itemView.findViewById(R.id.tv_chat_content);
            ivHeadImage = (ImageView) itemView.findViewById(R.id.iv_head_icon);
            pbIsSend = (ProgressBar)itemView.findViewById(R.id.pb_is_send);
            tvIsRead = (TextView)itemView.findViewById(R.id.tv_is_read);
        }
    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder{
        public HeadViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Shows the formatted timestamp above a message when it comes at least CHAT_INTERVAL_TIME
     * after the previous item, and hides it at position 0. For example, if the previous message is
     * at 10:00:00 and this one is at 10:02:00, the gap is exactly 120000 ms and the header shows;
     * at 10:01:59 it is hidden.
     */
    public void processIntervalTime(AVIMMessage message,TextView tvIntervalTime,int position){
        if(position>0){
            AVIMMessage last = getModel(position-1);
            if(last!=null){
                if(message.getTimestamp()-last.getTimestamp()>=CHAT_INTERVAL_TIME){
                    tvIntervalTime.setText(TimeUtils.getCustomTime(message.getTimestamp()));
                    tvIntervalTime.setVisibility(View.VISIBLE);
                }else {
                    tvIntervalTime.setVisibility(View.GONE);
                }
            }
        }else {
            tvIntervalTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AVIMMessage  message = getModel(position);
        // The holder type was chosen by getHYItemViewType, so a text holder means a text message
        // and the casts to AVIMTextMessage below hold. Head and unknown holders match neither
        // branch and get no binding.
        if(message!=null&&viewHolder!=null){
            if(viewHolder instanceof ChatTextReceiverViewHolder){
                AVIMTextMessage textMessage = (AVIMTextMessage)message;
                String text = textMessage.getText();
                ChatTextReceiverViewHolder holder = (ChatTextReceiverViewHolder) viewHolder;
                // Received messages always show this fixed display name; nothing from the message
                // itself is used for it.
                holder.tvName.setText("星河客服");
                holder.tvContent.setText(text);
                processIntervalTime(message,holder.tvIntervalTime,position);

            }else if(viewHolder instanceof ChatTextSenderViewHolder){
                ChatTextSenderViewHolder holder = (ChatTextSenderViewHolder) viewHolder;
                // Sent messages take their name and avatar from UserManagerControl, not from the
                // message.
                holder.tvName.setText(""+ UserManagerControl.getName());
                AVIMTextMessage textMessage = (AVIMTextMessage)message;
                String text = textMessage.getText();
                holder.tvContent.setText(text);
                // The avatar URL gets a fixed suffix appended and is loaded into a 40dp square,
                // with the head mipmap as placeholder.
                ImageLoader.displayImage(mContext, UserManagerControl.getAvatar()+"!140x140" , holder.ivHeadImage,R.mipmap.head, SydedexDisplayUtil.dp2Px(mContext,40),SydedexDisplayUtil.dp2Px(mContext,40));
                processIntervalTime(message,holder.tvIntervalTime,position);
            }
        }
    }


    /**
     * Only AVIMTypedMessage instances of text, audio or image type map to a constant, split by
     * fromMe into receiver or sender. Null models, untyped messages and any other type all return
     * 8888.
     */
    @Override public int getHYItemViewType(int position) {
        AVIMMessage message = getModel(position);
        if(message!=null){
            if(message instanceof AVIMTypedMessage){
                AVIMTypedMessage typedMessage = (AVIMTypedMessage)message;
                boolean fromMe = fromMe(typedMessage);
                if (typedMessage.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
                    return !fromMe?CHAT_TEXT_RECEIVER:CHAT_TEXT_SENDER;
                }else if(typedMessage.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()){
                    return !fromMe?CHAT_AUDIO_RECEIVER:CHAT_AUDIO_SENDER;
                }else if(typedMessage.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()){
                    return !fromMe?CHAT_IMAGE_RECEIVER:CHAT_IMAGE_SENDER;
                }
            }
        }
        return 8888;
    }

    /**
     * A message counts as sent by this user when its sender id equals the IM client's current user
     * id; a null sender counts as received.
     */
    private boolean fromMe(AVIMTypedMessage message){
        String selfId = ImManager.getInstance().getCurrentUserId();
        return message.getFrom() != null && message.getFrom().equals(selfId);
    }
}
