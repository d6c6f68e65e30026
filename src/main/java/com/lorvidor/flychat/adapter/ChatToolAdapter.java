/*
 * Feeds a grid of chat attachment tools, each an icon and a title, and turns a tap into one of the
 * ACTION_TOOL_* codes passed to an ActionItemCall. The constructor fixes the tool set once from
 * the type and private flag, filling two parallel lists of drawable and string ids that getView
 * reads by position. Clicks are resolved by the row's title id, not its position, so the shown
 * order need not match the order of the codes. For type 0 the clock tool also shows a badge for
 * the destroy time set through setCurDestroyTimeSendAndRec, which redraws the grid when it
 * changes.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class ChatToolAdapter extends BaseAdapter {
    /**
     * Codes handed to ActionItemCall.itemClick, 2200 to 2208 with one per tool, matched to a tool
     * by its title id in getView's click handler.
     */
    public static final int ACTION_TOOL_PS = 2200;
    public static final int ACTION_TOOL_PHOTO = 2201;
    public static final int ACTION_TOOL_FILE = 2202;
    public static final int ACTION_TOOL_AUDIO = 2203;
    public static final int ACTION_TOOL_PRIVATE = 2204;
    public static final int ACTION_TOOL_CARD = 2205;
    public static final int ACTION_TOOL_POSITION = 2206;
    public static final int ACTION_TOOL_CLOCK = 2207;
    public static final int ACTION_TOOL_VIDEO = 2208;
    private Context context;
    private ActionItemCall callback;
    /**
     * Picks the tool set in initDrawables: 1 and 5 give the five-entry group list, 0 gives the
     * full list, and any other value leaves both lists empty so getCount returns 0.
     */
    private int type;
    /**
     * Read only when type is 0; a non-zero value drops the private chat entry.
     */
    private int isPrivate;
    /**
     * Kept parallel with itemTitles: entry i of each describes the same tool, so both must be
     * added or skipped together.
     */
    private List<Integer> drawables = new ArrayList<>();
    private List<Integer> itemTitles = new ArrayList<>();
    /**
     * Destroy time in seconds shown on the clock tool's badge; 0 or less hides the badge.
     */
    private int curDestroyTimeSendAndRec;

    /**
     * type and isPrivate have no setters, so the tool set built here stays fixed for the adapter's
     * lifetime.
     */
    public ChatToolAdapter(Context context, int type, int isPrivate, ActionItemCall callback) {
        this.context = context;
        this.type = type;
        this.isPrivate = isPrivate;
        this.callback = callback;
        initDrawables();
    }

    /**
     * Only type 0 lists the clock tool, so other layouts skip the redraw.
     */
    public void setCurDestroyTimeSendAndRec(int curDestroyTimeSendAndRec) {
        this.curDestroyTimeSendAndRec = curDestroyTimeSendAndRec;
        if (this.type == 0) {
            this.notifyDataSetChanged();
        }
    }

    private void initDrawables() {
        // titleIds and icons line up by index; index 7 is the video call and index 8 the clock,
        // the reverse of their action code order.
        int[] titleIds = new int[]{
                R.string.chat_tools_ps,
                R.string.chat_tools_photo,
                R.string.chat_tools_file,
                R.string.chat_tools_audio,
                R.string.friend_detail_private,
                R.string.chat_tools_card,
                R.string.chat_tools_location,
                R.string.attach_video_call,
                R.string.chat_tools_clock
        };

        // Group layouts leave out the audio, private, video call and clock tools; groupTitleIds
        // and groupIcons must stay the same length because one index reads both.
        int[] groupTitleIds = new int[]{
                R.string.chat_tools_ps,
                R.string.chat_tools_photo,
                R.string.chat_tools_file,
                R.string.chat_tools_card,
                R.string.chat_tools_location
        };

        int[] icons = new int[]{
                R.drawable.chat_tools_ps,
                R.drawable.chat_tools_photos,
                R.drawable.chat_tools_file,
                R.drawable.chat_tools_voice,
                R.drawable.chat_tools_private,
                R.drawable.chat_tools_card,
                R.drawable.chat_tools_position,
                R.drawable.chat_tools_video,
                R.drawable.chat_tools_clock
        };

        int[] groupIcons = new int[]{
                R.drawable.chat_tools_ps,
                R.drawable.chat_tools_photos,
                R.drawable.chat_tools_file,
                R.drawable.chat_tools_card,
                R.drawable.chat_tools_position,
        };


        // Types 1 and 5 build the same list.
        if (type == 1) {
            for (int i = 0; i < groupIcons.length; i++) {
                drawables.add(groupIcons[i]);
                itemTitles.add(groupTitleIds[i]);
            }
        } else if (type == 5) {
            for (int i = 0; i < groupIcons.length; i++) {
                drawables.add(groupIcons[i]);
                itemTitles.add(groupTitleIds[i]);
            }
        }
        else if (type == 0) {
            // With isPrivate non-zero this loop yields eight tools instead of nine.
            for (int i = 0; i < icons.length; i++) {
                if (isPrivate == 0) {
                    drawables.add(icons[i]);
                    itemTitles.add(titleIds[i]);
                } else {
                    // index 4 is the private chat entry, hidden in an already private chat
                    if (i != 4) {
                        drawables.add(icons[i]);
                        itemTitles.add(titleIds[i]);
                    }
                }
            }
        }

    }

    @Override
    public int getCount() {
        return (drawables == null ? 0 : drawables.size());
    }

    /**
     * Rows are read straight from the two lists by position, so no item object or stable id is
     * provided.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse; the holder cached in the tag
        // avoids repeated findViewById calls on recycled rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chat_tool, null);
            holder = new ViewHolder();
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ivIcon.setImageResource(drawables.get(position).intValue());
        holder.ivIcon.setBackgroundResource(R.drawable.shape_chat_tool_item);
        holder.tvTitle.setText(itemTitles.get(position).intValue());
        // Every branch sets the badge visibility, so a recycled row that last showed the clock
        // does not keep its badge.
        if (type == 0) {
            if (itemTitles.get(position).equals(R.string.chat_tools_clock)) {
                if (curDestroyTimeSendAndRec > 0) {
                    holder.tvDestroyTime.setVisibility(View.VISIBLE);
                    String title = "";
                    // Worked values: 10 gives "10s", 60 gives "1m", 3600 "1h", 86400 "1d", 604800
                    // "1w"; any other value above 30, such as 120, leaves the badge visible with
                    // empty text.
                    if (curDestroyTimeSendAndRec <= 30) {
                        title = curDestroyTimeSendAndRec + "s";
                    } else if (curDestroyTimeSendAndRec == 60) {
                        title = "1m";
                    } else if (curDestroyTimeSendAndRec == 3600) {
                        title = "1h";
                    } else if (curDestroyTimeSendAndRec == 3600 * 24) {
                        title = "1d";
                    } else if (curDestroyTimeSendAndRec == 3600 * 24 * 7) {
                        title = "1w";
                    }
                    holder.tvDestroyTime.setText(title);
                } else {
                    holder.tvDestroyTime.setVisibility(View.GONE);
                }
            } else {
                holder.tvDestroyTime.setVisibility(View.GONE);
            }
        } else {
            holder.tvDestroyTime.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so it captures this bind's position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, taps do nothing.
                if (callback == null) {
                    return;
                }
                // Matching on the title id keeps each code tied to its tool wherever the type and
                // private flag placed it; with isPrivate set the clock sits at position 7 yet
                // still sends ACTION_TOOL_CLOCK.
                if (itemTitles.get(position).intValue() == R.string.chat_tools_ps) {
                    callback.itemClick(ACTION_TOOL_PS);
                } else if (itemTitles.get(position).intValue() == R.string.chat_tools_photo) {
                    callback.itemClick(ACTION_TOOL_PHOTO);
                } else if (itemTitles.get(position).intValue() == R.string.chat_tools_file) {
                    callback.itemClick(ACTION_TOOL_FILE);
                } else if (itemTitles.get(position).intValue() == R.string.chat_tools_audio) {
                    callback.itemClick(ACTION_TOOL_AUDIO);
                } else if (itemTitles.get(position).intValue() == R.string.friend_detail_private) {
                    callback.itemClick(ACTION_TOOL_PRIVATE);
                } else if (itemTitles.get(position).intValue() == R.string.chat_tools_card) {
                    callback.itemClick(ACTION_TOOL_CARD);
                } else if (itemTitles.get(position).intValue() == R.string.chat_tools_location) {
                    callback.itemClick(ACTION_TOOL_POSITION);
                } else if (itemTitles.get(position).intValue() == R.string.chat_tools_clock) {
                    callback.itemClick(ACTION_TOOL_CLOCK);
                } else if (itemTitles.get(position).intValue() == R.string.attach_video_call) {
                    callback.itemClick(ACTION_TOOL_VIDEO);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three views of one inflated row; getView stores it in the row's tag.
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvDestroyTime;

        void initView(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDestroyTime = (TextView) view.findViewById(R.id.tv_destroyTime);
        }
    }

    /**
     * Implemented by the host to carry out the tool; receives one of the ACTION_TOOL_* codes.
     */
    public interface ActionItemCall {
        void itemClick(int action);
    }
}
