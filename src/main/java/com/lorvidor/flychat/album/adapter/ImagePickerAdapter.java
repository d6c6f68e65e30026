/*
 * Shows a list of MediaFile in a RecyclerView, using a video cell with its length or an image cell
 * with a GIF badge. A cell whose path the shared SelectionManager holds is shown as picked, with a
 * checked mark and a tinted thumbnail. Taps go to an OnItemClickListener with the cell's current
 * position. The adapter never changes the selection itself, so a cell's look changes only when it
 * is bound again.
 */
package com.lorvidor.flychat.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.manager.SelectionManager;
import com.lorvidor.italk.databinding.ItemRecyclerviewImageBinding;
import com.lorvidor.italk.databinding.ItemRecyclerviewVideoBinding;

import java.util.List;
import java.util.Locale;

/**
 * The picker's grid of images and videos; a picked file shows its check mark.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for onCreateViewHolder; any file whose type is not TYPE_VIDEO gets the image
     * cell.
     */
    private static final int ITEM_TYPE_IMAGE = 1;
    private static final int ITEM_TYPE_VIDEO = 2;

    /**
     * Taps on a file (open it) and on its check mark (pick it).
     */
    public interface OnItemClickListener {
        void onMediaClick(android.view.View view, int position);

        void onMediaCheck(android.view.View view, int position);
    }

    private final Context context;
    private final List<MediaFile> mediaFileList;
    private final int maxCount;
    private OnItemClickListener onItemClickListener;

    public ImagePickerAdapter(Context context, List<MediaFile> mediaFileList, int maxCount) {
        this.context = context;
        this.mediaFileList = mediaFileList;
        this.maxCount = maxCount;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Out-of-range positions, such as -1 from a holder that is not bound, give null instead of
     * throwing.
     */
    public MediaFile getMediaFile(int position) {
        if (position < 0 || position >= mediaFileList.size()) {
            return null;
        }
        return mediaFileList.get(position);
    }

    @Override
    public int getItemCount() {
        return mediaFileList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mediaFileList.get(position).getType() == MediaFile.TYPE_VIDEO ? ITEM_TYPE_VIDEO : ITEM_TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == ITEM_TYPE_VIDEO) {
            return new VideoHolder(ItemRecyclerviewVideoBinding.inflate(inflater, parent, false));
        }
        return new ImageHolder(ItemRecyclerviewImageBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaFile mediaFile = mediaFileList.get(position);
        // Selection is looked up by path in the shared list on every bind, so it is always current
        // but costs a linear search.
        boolean selected = SelectionManager.getInstance().isImageSelect(mediaFile.getPath());
        ImageView image;
        ImageView check;
        if (holder instanceof VideoHolder) {
            ItemRecyclerviewVideoBinding binding = ((VideoHolder) holder).binding;
            image = binding.ivItemImage;
            check = binding.ivItemCheck;
            // Milliseconds are truncated to whole seconds and shown as mm:ss, e.g. 125400 ms gives
            // 125 s and "02:05"; minutes are not capped, so 3725 s gives "62:05".
            long seconds = mediaFile.getDuration() / 1000;
            binding.tvItemVideoDuration.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        } else {
            ItemRecyclerviewImageBinding binding = ((ImageHolder) holder).binding;
            image = binding.ivItemImage;
            check = binding.ivItemCheck;
            binding.ivItemGif.setVisibility(mediaFile.isGif() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The check mark's selected state mirrors the pick.
        check.setSelected(selected);
        if (selected) {
            image.setColorFilter(0x80000000);
        } else {
            // Holders are reused, so an unpicked cell must clear the tint or it would keep a
            // previous file's.
            image.clearColorFilter();
        }
        // Glide loads asynchronously and replaces any earlier load on the reused view.
        Glide.with(context).load(mediaFile.getPath()).into(image);
        // Listeners are set again on each bind, and the position is read at tap time rather than
        // captured, so it stays right after items move; it can be -1 while a layout is pending.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMediaClick(v, holder.getBindingAdapterPosition());
            }
        });
        check.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMediaCheck(v, holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * Holds the view binding so onBindViewHolder reaches the cell's views directly.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        final ItemRecyclerviewImageBinding binding;

        ImageHolder(ItemRecyclerviewImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ItemRecyclerviewVideoBinding binding;

        VideoHolder(ItemRecyclerviewVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
