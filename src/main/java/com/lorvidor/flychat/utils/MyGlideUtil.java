/*
 * Loads avatars and pictures into ImageViews. Every model overload reads an avatar URL, a display
 * name and an id, then passes them to avatar. avatar builds the letter placeholder and either
 * shows it directly (no URL) or hands it on to load. Picture methods call load directly. load
 * checks canLoad, rewrites http(s) strings through source, enables full disk caching, and applies
 * either a circle crop or rounded corners. A null model makes an overload do nothing, so the view
 * keeps whatever it showed before.
 */
package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorvidor.flychat.model.ConversationSearchViewModel;
import com.lorvidor.flychat.model.GroupBlackModel;
import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.model.litepalmodel.AccountNumberModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;

import java.io.File;

/**
 * Loads avatars and pictures through Glide. An avatar is the model's picture URL with a generated
 * placeholder (ImageUtils.createBitmapByName: the name's first letter on a colour chosen by the
 * id); without a URL only the placeholder is shown. Remote http(s) addresses go through
 * ImageUtils.getGlideUrl so the file server's headers are sent. Loads for a finished activity are
 * skipped, since Glide refuses them.
 */
public class MyGlideUtil {
    /**
     * Corner radius in dp for setfilletImage and miniGlide; it is converted to px with
     * DensityUtil.dip2px before reaching load.
     */
    private static final int FILLET_DP = 8;

    /**
     * Gate run before any Glide call. A non-Activity context, such as the application context, is
     * always accepted.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * The prefix test is case-sensitive. Local paths, File, Drawable, resource ids and ready
     * GlideUrl objects pass through unchanged.
     */
    private static Object source(Object src) {
        if (src instanceof String) {
            String s = (String) src;
            if (s.startsWith("http://") || s.startsWith("https://")) {
                return ImageUtils.getGlideUrl(s);
            }
        }
        return src;
    }

    /**
     * Loads src (String path or URL, GlideUrl, File, Drawable, resource id) into the view.
     * circle crops it round; cornerPx &gt; 0 rounds its corners instead.
     */
    private static void load(Context context, Object src, Drawable placeholder, ImageView imageView,
                             boolean circle, int cornerPx) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result, so a
        // repeated avatar load skips network and cropping.
        RequestBuilder<Drawable> request = Glide.with(context).load(source(src))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (placeholder != null) {
            // The same drawable serves as error image, so a failed download leaves the letter
            // placeholder in place rather than an empty view.
            request = request.placeholder(placeholder).error(placeholder);
        }
        // circle wins over cornerPx. CenterCrop runs before RoundedCorners, so the corners are cut
        // on the image already fitted to the view's bounds.
        if (circle) {
            request = request.circleCrop();
        } else if (cornerPx > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(cornerPx));
        }
        request.into(imageView);
    }

    private static void avatar(Context context, String url, String name, String id, ImageView imageView, boolean circle) {
        // Checked before the placeholder bitmap is built, so no bitmap is made and no resources
        // are read for a null context or a dead activity.
        if (!canLoad(context, imageView)) {
            return;
        }
        Drawable placeholder = new BitmapDrawable(context.getResources(), ImageUtils.createBitmapByName(context, name, id));
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels a request still pending for this view, for example from a recycled
            // list row, so it cannot later replace the placeholder. The placeholder is set as
            // generated, without the circle crop.
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        load(context, url, placeholder, imageView, circle, 0);
    }

    // ---- avatars of the app's models ----

    public static void setImageByGlide(Context context, ContactModel model, ImageView imageView) {
        setImageByGlide(context, model, imageView, false);
    }

    public static void setImageByGlide(Context context, ContactModel model, ImageView imageView, boolean circle) {
        if (model != null) {
            // The numeric uid is turned into a string, so the same user always gets the same
            // placeholder colour.
            avatar(context, model.getAvatar(), ShowNameUtils.showName(model), String.valueOf(model.getUid()), imageView, circle);
        }
    }

    public static void setImageByGlide(Context context, ImageView imageView, ContactModel model) {
        setImageByGlide(context, model, imageView, false);
    }

    public static void setImageByGlide(Context context, ConversationModel model, ImageView imageView) {
        if (model != null) {
            // Conversations use the username and local id, whatever kind of chat they are.
            avatar(context, model.getImgurl(), model.getUsername(), model.getLocalId(), imageView, false);
        }
    }

    public static void setImageByGlide(Context context, ImageView imageView, ConversationModel model) {
        setImageByGlide(context, model, imageView);
    }

    public static void setImageByGlide(Context context, UserInfoModel model, ImageView imageView) {
        setImageByGlide(context, model, imageView, false);
    }

    public static void setImageByGlide(Context context, UserInfoModel model, ImageView imageView, boolean circle) {
        if (model != null) {
            avatar(context, model.getAvatar(), ShowNameUtils.showName(model), String.valueOf(model.getUid()), imageView, circle);
        }
    }

    public static void setImageByGlide(Context context, GroupMemberModel model, ImageView imageView) {
        setImageByGlide(context, model, imageView, false);
    }

    public static void setImageByGlide(Context context, GroupMemberModel model, ImageView imageView, boolean circle) {
        if (model != null) {
            avatar(context, model.getAvatar(), ShowNameUtils.showName(model), String.valueOf(model.getUid()), imageView, circle);
        }
    }

    public static void setImageByGlide(Context context, GroupAdminModel model, ImageView imageView) {
        if (model != null) {
            avatar(context, model.getAvatar(), ShowNameUtils.showName(model), String.valueOf(model.getUid()), imageView, false);
        }
    }

    public static void setImageByGlide(Context context, GroupBlackModel model, ImageView imageView) {
        if (model != null) {
            avatar(context, model.getAvatar(), ShowNameUtils.showName(model), String.valueOf(model.getUid()), imageView, false);
        }
    }

    public static void setImageByGlide(Context context, RightsModel model, ImageView imageView) {
        if (model != null) {
            // RightsModel's uid is already a String and is passed as it is.
            avatar(context, model.getAvatar(), ShowNameUtils.showName(model), model.getUid(), imageView, false);
        }
    }

    public static void setImageByGlide(Context context, GroupProfile model, ImageView imageView) {
        if (model != null) {
            // Groups take their colour from the group id and their letter from the group name.
            avatar(context, model.getAvatar(), model.getName(), model.getGroupid(), imageView, false);
        }
    }

    public static void setImageByGlide(Context context, GroupItemModel model, ImageView imageView) {
        if (model != null) {
            avatar(context, model.getAvatar(), model.getGroupName(), String.valueOf(model.getGid()), imageView, false);
        }
    }

    public static void setImageByGlide(Context context, AccountNumberModel model, ImageView imageView) {
        if (model != null) {
            avatar(context, model.getAvatar(), model.getName(), String.valueOf(model.getUid()), imageView, false);
        }
    }

    public static void setImageByGlide(Context context, ConversationSearchViewModel model, ImageView imageView) {
        if (model != null) {
            avatar(context, model.getAvatar(), model.getName(), model.getLocalId(), imageView, false);
        }
    }

    /**
     * A ready-made drawable (for example a generated letter avatar).
     */
    public static void setImageByGlide(Context context, Drawable drawable, ImageView imageView) {
        // The drawable itself is the load source, with no placeholder; it still passes through
        // Glide, so canLoad applies.
        load(context, drawable, null, imageView, false, 0);
    }

    /**
     * A picture by path or URL.
     */
    public static void setImageByGlide(Context context, String path, ImageView imageView) {
        load(context, path, null, imageView, false, 0);
    }

    /**
     * A picture by path or URL, with placeholderRes while loading and on failure.
     */
    public static void setImageByGlide(Context context, String path, int placeholderRes, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // canLoad runs first because getDrawable would otherwise be called on a null context.
        load(context, path, context.getDrawable(placeholderRes), imageView, false, 0);
    }

    public static void setImageByGlideCircle(Context context, ContactModel model, ImageView imageView, boolean circle) {
        setImageByGlide(context, model, imageView, circle);
    }

    public static void setImageByGlideConCircle(Context context, ConversationModel model, ImageView imageView, boolean circle) {
        if (model != null) {
            avatar(context, model.getImgurl(), model.getUsername(), model.getLocalId(), imageView, circle);
        }
    }

    public static void setImageByGlideConCircle(Context context, String url, String name, String id, ImageView imageView) {
        avatar(context, url, name, id, imageView, true);
    }

    public static void setImageByGlideByCircle(Context context, Drawable placeholder, String url, ImageView imageView) {
        // Unlike avatar, an empty URL loads the placeholder drawable as the source, so the
        // placeholder is circle-cropped too.
        load(context, TextUtils.isEmpty(url) ? placeholder : url, placeholder, imageView, true, 0);
    }

    public static void setImageByGlideByCircle(Context context, int placeholderRes, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The resource is resolved only after canLoad, for the same null-context reason as above.
        setImageByGlideByCircle(context, context.getDrawable(placeholderRes), url, imageView);
    }

    // ---- call screens ----

    public static void setCallImageByGlide(Context context, ContactModel model, ImageView imageView) {
        // Call screens show contact and user avatars round.
        setImageByGlide(context, model, imageView, true);
    }

    public static void setCallImageByGlide(Context context, UserInfoModel model, ImageView imageView) {
        setImageByGlide(context, model, imageView, true);
    }

    public static void setCallImageByGlide(Context context, ContactModel model, ImageView imageView, boolean circle) {
        setImageByGlide(context, model, imageView, circle);
    }

    public static void setCallImageByGlide(Context context, GroupMemberModel model, ImageView imageView, boolean circle) {
        setImageByGlide(context, model, imageView, circle);
    }

    public static void setCallUserInfoImageByGlide(Context context, UserInfoModel model, ImageView imageView, boolean circle) {
        setImageByGlide(context, model, imageView, circle);
    }

    public static void setCallActivityImageByGlideCircle(Context context, ContactModel model, ImageView imageView, boolean circle) {
        setImageByGlide(context, model, imageView, circle);
    }

    public static void setImageByGlidebyCallService(Context context, ContactModel model, ImageView imageView) {
        setImageByGlide(context, model, imageView, true);
    }

    public static void setImageByGlidebyCallService(Context context, GroupProfile model, ImageView imageView) {
        if (model != null) {
            // Group avatars on call screens are cropped round as well.
            avatar(context, model.getAvatar(), model.getName(), model.getGroupid(), imageView, true);
        }
    }

    // ---- pictures ----

    /**
     * A local path, URL or GlideUrl as it is.
     */
    public static void setLocalImageByGlideCircle(Context context, Object src, ImageView imageView) {
        // This overload applies no crop at all; only the circle and cornerDp overloads shape the
        // picture.
        load(context, src, null, imageView, false, 0);
    }

    /**
     * circle crops the picture round.
     */
    public static void setLocalImageByGlideCircle(Context context, Object src, ImageView imageView, boolean circle) {
        load(context, src, null, imageView, circle, 0);
    }

    /**
     * cornerDp &gt; 0 rounds the corners by that many dp; 0 leaves them square.
     */
    public static void setLocalImageByGlideCircle(Context context, Object src, ImageView imageView, int cornerDp) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // A cornerDp of 0 or less gives square corners; a positive value is converted to px before
        // load.
        load(context, src, null, imageView, false, cornerDp > 0 ? DensityUtil.dip2px(context, cornerDp) : 0);
    }

    /**
     * Letter avatar only, from a name and an id.
     */
    public static void setLocalImageByGlideCircle(Context context, String name, String id, ImageView imageView) {
        // Passing a null URL forces the placeholder-only path of avatar.
        avatar(context, null, name, id, imageView, true);
    }

    /**
     * Avatar URL with a letter placeholder made from name and id.
     */
    public static void setLocalImageByGlideCircle(Context context, String url, String name, String id, ImageView imageView, boolean circle) {
        avatar(context, url, name, id, imageView, circle);
    }

    public static void setLocalImageByService(Context context, String path, ImageView imageView) {
        load(context, path, null, imageView, false, 0);
    }

    public static void setFileImage(Context context, File file, ImageView imageView) {
        load(context, file, null, imageView, false, 0);
    }

    /**
     * Picture with rounded ("fillet") corners.
     */
    public static void setfilletImage(Context context, Object src, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Always rounds by FILLET_DP, whatever the picture's size.
        load(context, src, null, imageView, false, DensityUtil.dip2px(context, FILLET_DP));
    }

    /**
     * Mini program icon with rounded corners and the program name's letter as placeholder.
     */
    public static void miniGlide(Context context, String iconUrl, ImageView imageView, MiniLocalModel model) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // A null model gives empty name and id, which still yields a generated placeholder.
        String name = model == null ? "" : model.getProgramName();
        String id = model == null ? "" : String.valueOf(model.getProgramId());
        Drawable placeholder = new BitmapDrawable(context.getResources(), ImageUtils.createBitmapByName(context, name, id));
        // An empty icon URL loads the placeholder as the source, so it gets the same rounded
        // corners as a real icon.
        load(context, TextUtils.isEmpty(iconUrl) ? placeholder : iconUrl, placeholder, imageView, false,
                DensityUtil.dip2px(context, FILLET_DP));
    }

    public static void stickeGlide(Context context, StickerModel model, String url, ImageView imageView) {
        // The sticker is loaded from url alone, with no placeholder and no crop.
        load(context, url, null, imageView, false, 0);
    }
}
