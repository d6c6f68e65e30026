package com.lorvidor.flychat.album;

import android.app.Activity;
import android.content.Intent;

import com.lorvidor.flychat.album.activity.ImagePickerActivity;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.album.utils.ImageLoader;
import com.lorvidor.flychat.model.SendMediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the picker for one opening and starts it; the picked paths come back in the result's
 * "selectItems" extra.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImagePickerEditImgsListener imagePickerEditImgsListener;

    /**
     * Receives the files picked from the preview, with their captions.
     */
    public interface ImagePickerEditImgsListener {
        void onComplete(List<String> data, List<SendMediaModel> sendData, String caption);
    }

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        ConfigManager.getInstance().setTitle(title);
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        ConfigManager.getInstance().setShowImage(showImage);
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        ConfigManager.getInstance().setShowVideo(showVideo);
        return this;
    }

    /** Images and videos may not be picked together. */
    public ImagePicker setSingleType(boolean singleType) {
        ConfigManager.getInstance().setSingleType(singleType);
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        ConfigManager.getInstance().setMaxCount(maxCount);
        return this;
    }

    /** The folder to open on. */
    public ImagePicker setLastPicPosition(int lastPicPosition) {
        ConfigManager.getInstance().setLastPicPosition(lastPicPosition);
        return this;
    }

    public ImagePicker setFromImagePickerFragment(boolean fromImagePickerFragment) {
        ConfigManager.getInstance().setFromImagePickerFragment(fromImagePickerFragment);
        return this;
    }

    /** A picked image is cropped before it is returned. */
    public ImagePicker setCorpPic(boolean corpPic) {
        ConfigManager.getInstance().setCorpPic(corpPic);
        return this;
    }

    /** The preview shows a confirm button. */
    public ImagePicker setSuer(boolean showSuer) {
        ConfigManager.getInstance().setShowSuer(showSuer);
        return this;
    }

    public ImagePicker setCaption(String caption) {
        ConfigManager.getInstance().setCaption(caption);
        return this;
    }

    /** Paths picked before, shown as picked. */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        ConfigManager.getInstance().setImagePaths(imagePaths);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        ConfigManager.getInstance().setImageLoader(imageLoader);
        return this;
    }

    public ImagePickerEditImgsListener getImagePickerEditImgsListener() {
        return imagePickerEditImgsListener;
    }

    public void setImagePickerEditImgsListener(ImagePickerEditImgsListener listener) {
        this.imagePickerEditImgsListener = listener;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
