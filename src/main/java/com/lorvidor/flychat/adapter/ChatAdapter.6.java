package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.SlideRecyclerView;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {

    private Activity context;


    private Activity activity;

    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    private boolean disableClickItem = false;//禁止点击item

    private boolean isEdit = false;//控制多选删除显示或关闭 true 显示 false 关闭


    private SlideRecyclerView recyclerView;

    /**
     * 编辑状态查看不显示阅读模式 气泡调整底部对齐
     */
    private void showEditViewTimeUi(BaseViewHolder holder) {
        // Only adjusts layout while the edit row is present and shown.
        if (holder.llEdit == null || holder.llEdit.getVisibility() == View.GONE) {
            return;
        }

        // Resets to wrap content before measuring, so a fixed height set on an earlier bind of a
        // recycled holder does not skew the new measurement.
        LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.rlEdit.setLayoutParams(layoutParam1);

        if (holder.viewHtml.getVisibility() == View.VISIBLE) {
            //富文本无文字的处理
            showViewHtmlNoTextLayout(holder);
            return;
        }

        // One-element arrays let the anonymous Runnable below write these values, since captured
        // locals must be effectively final.
        int[] rlEditWidth = new int[]{0};
        int[] timeWidth = new int[]{0};
        int[] contentWidth = new int[]{0};
        int[] rlEditHeight = new int[]{0};
        int[] timeHeight = new int[]{0};
        int[] contentHeight = new int[]{0};
        // Widths and heights read before layout are 0, so they are measured in a posted Runnable
        // that runs after the pass that lays out the reset params.
        holder.rlEdit.post(new Runnable() {
            @Override
            public void run() {
                //查看图标隐藏时补充10dp间距
                int addMagin = holder.ivEditRead.getVisibility() == View.GONE ? DensityUtil.dip2px(context, 10) : 0;
                rlEditWidth[0] = holder.rlEdit.getWidth();
                timeWidth[0] = holder.llEditTime.getWidth() + addMagin;
                contentWidth[0] = holder.llEditContent.getWidth();
                rlEditHeight[0] = holder.rlEdit.getHeight();
                timeHeight[0] = holder.llEditTime.getHeight();
                contentHeight[0] = holder.llEditContent.getHeight();
                int maxLine;
                // When content and time fit side by side, the time sits bottom-right on the same
                // row and only 5dp of extra height is needed.
                if (rlEditWidth[0] > (timeWidth[0] + contentWidth[0])) {
                    //右下角不需要预留内容高度
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    holder.llEditTime.setLayoutParams(layoutParam);
                    //补充高度
                    int editHeight = rlEditHeight[0] + DensityUtil.dip2px(context, 5);
                    LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, editHeight
                    );
                    holder.rlEdit.setLayoutParams(layoutParam1);
                } else {
                    //右下角需要预留内容高度
                    maxLine = holder.tvEditContent.getLineCount();
                    Paint mpaint = holder.tvEditContent.getPaint();
                    mpaint.setTextSize(holder.tvEditContent.getTextSize());
                    // Average character width is the measured width of the whole text divided by
                    // its character count. For example, 300px of text over 30 chars gives 10px,
                    // which is only an estimate for mixed-width text.
                    int singleTextWidth = (int) mpaint.measureText(holder.tvEditContent.getText().toString()) / holder.tvEditContent.getText().length();
                    if (holder.tvEditContent.getLayout() != null) {
                        // Estimates the last line's width as the character count on that line
                        // times the average width, plus the time width and 10dp. For example, 12
                        // chars × 10px + 80px time + 30px gap = 230px.
                        int lastLineWidth = singleTextWidth * (holder.tvEditContent.getLayout().getLineEnd(maxLine - 1) - holder.tvEditContent.getLayout().getLineStart(maxLine - 1)) + timeWidth[0] + DensityUtil.dip2px(context, 10);
                        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        holder.llEditTime.setLayoutParams(layoutParam);
                        // If the estimated last line plus the time is wider than the box, the time
                        // gets its own row below the text, so the height becomes time height plus
                        // content height. Otherwise 5dp is added to the current height.
                        int extraHeight = lastLineWidth > rlEditWidth[0] ? timeHeight[0] + contentHeight[0] : rlEditHeight[0] + DensityUtil.dip2px(context, 5);
                        LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, extraHeight
                        );
                        holder.rlEdit.setLayoutParams(layoutParam1);
                    }
                }
            }
        });

    }

    /**
     * A search hit dims each bubble background: alpha 100 in night mode, 200 in day mode. A
     * non-hit restores 255 (opaque), so rebinding clears an old highlight.
     */
    private void onSearchClickBlabk(BaseViewHolder holder, boolean isSearch, boolean isSearchShake, long clientMsgId) {
        if (holder.rt_container != null) {
            if (ChatHelper.isAppNightModel(context)) {
                if (isSearch) {
                    holder.rt_container.getBackground().setAlpha(100);
                } else {
                    holder.rt_container.getBackground().setAlpha(255);
                }
            } else {
                if (isSearch) {
                    holder.rt_container.getBackground().setAlpha(200);
                } else {
                    holder.rt_container.getBackground().setAlpha(255);
                }
            }
            if (isSearchShake) {
                viewShake(holder, clientMsgId);
            }
        }
        //语音背景 气泡的背景一样 这里单独处理
        if (holder.llVoiceBg != null) {
            if (ChatHelper.isAppNightModel(context)) {
                if (isSearch) {
                    holder.llVoiceBg.getBackground().setAlpha(100);
                } else {
                    holder.llVoiceBg.getBackground().setAlpha(255);
                }
            } else {
                if (isSearch) {
                    holder.llVoiceBg.getBackground().setAlpha(200);
                } else {
                    holder.llVoiceBg.getBackground().setAlpha(255);
                }
            }
            if (isSearchShake) {
                viewShake(holder, clientMsgId);
            }
        }
        //聊天内容背景单独处理
        if (holder.llChatcontent != null) {
            if (ChatHelper.isAppNightModel(context)) {
                if (isSearch) {
                    holder.llChatcontent.getBackground().setAlpha(100);
                } else {
                    holder.llChatcontent.getBackground().setAlpha(255);
                }
            } else {
                if (isSearch) {
                    holder.llChatcontent.getBackground().setAlpha(200);
                } else {
                    holder.llChatcontent.getBackground().setAlpha(255);
                }
            }
            if (isSearchShake) {
                viewShake(holder, clientMsgId);
            }
        }
    }

    private void viewShake(BaseViewHolder holder, long clientMsgId) {
        if (holder.rt_container != null) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            holder.rt_container.startAnimation(shake);
        }

        if (holder.llVoiceBg != null) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            holder.llVoiceBg.startAnimation(shake);
        }

        if (holder.llChatcontent != null) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            holder.llChatcontent.startAnimation(shake);
        }
        // Clears the smooth-scroll flag on the first model with this id once the shake has
        // started.
        resetShakeStatus(clientMsgId);
    }

    /**
     * 重置查询震动状态
     */
    private void resetShakeStatus(long clientMsgId) {
        for (MsgTemporaryModel model : msgTemporaryModels) {
            if (model.getClientMsgId() == clientMsgId) {
                model.setSearch(model.isSearch());
                model.setSmoothScrollToPosition(false);
                break;
            }
        }
    }

    /**
     * The checkbox is shown only in multi-select mode and only for holders that have the blank
     * click area.
     */
    private void onSelectItem(BaseViewHolder holder, boolean isSelected) {
        //多选状态显示勾选框
        if (holder.rlBlankClick != null) {
            if (isEdit) {
                if (holder.ivEit != null) {
                    holder.ivEit.setVisibility(View.VISIBLE);
                    holder.ivEit.setImageResource(isSelected ? R.drawable.jy_checkbox_on : R.drawable.jy_checkbox_off);
                }
            } else {
                if (holder.ivEit != null) {
                    holder.ivEit.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onSelectClickBlabk(BaseViewHolder holder) {

        //多选删除等功能  点击控制是否弹窗
        if (holder.rlBlankClick != null && holder != null) {
            holder.rlBlankClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flags are read at click time, so toggling them needs no rebind.
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        // The bound position is checked before it is used to index the list,
                        // because a holder being removed or rebound may no longer match a list
                        // entry.
                        if (indexOut(holder)) {
                            return;
                        }
                        MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        editSelect(msgTemporaryModel);
                    } else {
                        if (context instanceof ChatActivity) {
                            ((ChatActivity) context).setEmotionKeyboardDefault(true);
                        }
                    }
                }
            });
            holder.rlBlankClick.setOnLongClickListener(view -> {
                if (disableClickItem) {
                    // Returning true consumes the long press even when it is ignored, so no click
                    // fires after it.
                    return true;
                }
                if (indexOut(holder)) {
                    return true;
                }
                // Long press opens the message dialog only outside multi-select mode.
                if (!isEdit) {
                    MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    showChatDialog(msgTemporaryModel, holder, holder.getBindingAdapterPosition(), holder.rlBlankClick, false, false);
                }
                return true;
            });
        }
    }

    /***
     * 控制列表滑动开关
     */
    private void setRecyclerViewScrollSwitch(boolean isScrollEnable) {
        ((BaseActivity) activity).setCancelSliding(!isScrollEnable);
        if (!isScrollEnable) {
            recyclerView.removeItemView();
        }
        // Vertical scrolling is toggled only with ScrollLinearLayoutManager. Other layout managers
        // keep scrolling.
        if (recyclerView.getLayoutManager() instanceof ScrollLinearLayoutManager) {
            ((ScrollLinearLayoutManager) recyclerView.getLayoutManager()).setCanVerticalScroll(isScrollEnable);
        }
    }

}
