/*
 * Shows the folder list from the load tasks as a full-width dialog pinned to the screen bottom,
 * one row per MediaFolder with its name, file count and first file as cover. The row whose index
 * equals selectedPosition gets the check mark, and a tap reports the row's index through
 * ComommonItemClick; the dialog itself neither dismisses nor moves the mark, leaving both to the
 * caller.
 */
package com.lorvidor.flychat.album.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvidor.flychat.album.data.MediaFolder;
import com.lorvidor.italk.databinding.ItemRecyclerviewFolderBinding;
import com.lorvidor.italk.databinding.WindowImageFoldersBinding;

import java.util.List;

/**
 * The list of media folders the picker can switch to; the current one is checked.
 */
public class ImageFolderDialog extends Dialog {

    /**
     * Receives the position of the folder tapped.
     */
    public interface ComommonItemClick {
        void callback(int position);
    }

    public ImageFolderDialog(Context context, List<MediaFolder> folders, int selectedPosition, ComommonItemClick click) {
        super(context);
        // The title feature must be dropped before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowImageFoldersBinding binding = WindowImageFoldersBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.rvMainImageFolders.setLayoutManager(new LinearLayoutManager(context));
        binding.rvMainImageFolders.setAdapter(new FolderAdapter(folders, selectedPosition, click));
        // Width matches the screen and height wraps the rows; getWindow can be null, hence the
        // check.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
        private final List<MediaFolder> folders;
        /**
         * Fixed at construction, so moving the mark needs a new dialog or adapter.
         */
        private final int selectedPosition;
        private final ComommonItemClick click;

        FolderAdapter(List<MediaFolder> folders, int selectedPosition, ComommonItemClick click) {
            this.folders = folders;
            this.selectedPosition = selectedPosition;
            this.click = click;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemRecyclerviewFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MediaFolder folder = folders.get(position);
            holder.binding.tvItemFolderName.setText(folder.getFolderName());
            // The count is the folder's file list size, so the all-media entry counts images and
            // videos together.
            holder.binding.tvItemImageSize.setText(String.valueOf(folder.getMediaFileList().size()));
            holder.binding.ivItemCheck.setVisibility(position == selectedPosition ? android.view.View.VISIBLE : android.view.View.GONE);
            // For lists built by the load tasks the first file is the newest; an empty folder
            // loads no cover.
            if (!folder.getMediaFileList().isEmpty()) {
                Glide.with(holder.itemView).load(folder.getMediaFileList().get(0).getPath()).into(holder.binding.ivItemImageCover);
            }
            // The index is read when tapped, not captured at bind time, so it follows the row's
            // current binding; it is -1 (NO_POSITION) while the row has no adapter position.
            holder.itemView.setOnClickListener(v -> click.callback(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemRecyclerviewFolderBinding binding;

            Holder(ItemRecyclerviewFolderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
