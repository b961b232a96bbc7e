/*
 * Fills avatar views from various user, kid and message models. A non-empty picture URL is loaded
 * through Glide with a placeholder, a center crop and a circle crop. Otherwise the view gets
 * either the default profile picture or an initials drawable, depending on the model. Most
 * overloads end in the String or resource loader. Every Glide load is skipped when the view's
 * context is a missing, destroyed or finishing activity.
 */
package com.zalvevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.clans.fab.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.network.models.AvatarModel;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.IKid;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.billing.BillingFamily;

public class AvatarsHelper {

    /**
     * A floating action button cannot be a Glide ImageView target. So the image is loaded into a
     * SimpleTarget sized to the kid avatar dimension and set on the button when ready. Without a
     * URL, initials are drawn at that same pixel size.
     */
    public static void load(@NonNull FloatingActionButton fab, @Nullable Kid kid) {
        if (kid == null) return;
        Context context = fab.getContext();
        if (isContextNotValid(context)) return;
        Resources resources = fab.getContext().getResources();
        int avatarSize = resources.getDimensionPixelSize(R.dimen.messages_fab_kid_avatar_size);
        if (!TextUtils.isEmpty(kid.getProfile_pic_url())) {
            Glide.with(context)
                    .load(kid.getProfile_pic_url())
                    .placeholder(R.drawable.avatar_placeholder)
                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                    .into(new SimpleTarget<Drawable>(avatarSize, avatarSize) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            fab.setImageDrawable(resource);
                        }
                    });
        } else {
            fab.setImageDrawable(InitialsDrawableHelper.generate(kid, avatarSize));
        }
    }

    /**
     * People models (user, carer, teacher and message sender) without a picture get the default
     * profile picture. Kids, billing families and AvatarModel get initials instead.
     */
    public static void load(@NonNull ImageView avatar, @Nullable User user) {
        if (user == null) return;
        if (!TextUtils.isEmpty(user.getProfile_pic_url())) {
            AvatarsHelper.load(avatar, user.getProfile_pic_url());
        } else AvatarsHelper.loadDefaultProfilePic(avatar);
    }

    public static void load(@NonNull ImageView avatar, @Nullable CarerFull carer) {
        if (carer == null) return;
        if (!TextUtils.isEmpty(carer.getProfile_pic_url())) {
            AvatarsHelper.load(avatar, carer.getProfile_pic_url());
        } else AvatarsHelper.loadDefaultProfilePic(avatar);
    }

    public static void load(@NonNull ImageView avatar, @Nullable Teacher teacher) {
        if (teacher == null) return;
        if (!TextUtils.isEmpty(teacher.getProfile_pic_url())) {
            AvatarsHelper.load(avatar, teacher.getProfile_pic_url());
        } else AvatarsHelper.loadDefaultProfilePic(avatar);
    }

    public static void load(@NonNull ImageView avatar, @Nullable ConversationMessage.Sender sender) {
        if (sender == null) return;
        if (!TextUtils.isEmpty(sender.getProfile_pic_url())) {
            AvatarsHelper.load(avatar, sender.getProfile_pic_url());
        } else AvatarsHelper.loadDefaultProfilePic(avatar);
    }

    public static void load(@NonNull ImageView avatar, @Nullable IKid kid) {
        if (kid == null) return;
        if (!TextUtils.isEmpty(kid.getProfile_pic_url())) {
            AvatarsHelper.load(avatar, kid.getProfile_pic_url());
            return;
        }
        avatar.setImageDrawable(InitialsDrawableHelper.generate(kid));
    }

    /**
     * A family shows its first kid's picture, or initials built from the family when that URL is
     * empty.
     */
    public static void load(@NonNull ImageView avatar, @Nullable BillingFamily billingFamily) {
        if (billingFamily == null) return;
        if (!TextUtils.isEmpty(billingFamily.getFirstKidProfilePicUrl())) {
            AvatarsHelper.load(avatar, billingFamily.getFirstKidProfilePicUrl());
        } else avatar.setImageDrawable(InitialsDrawableHelper.generate(billingFamily));
    }

    /**
     * An empty sender type passes the sender's URL straight to Glide with no fallback check. Only
     * the exact type "Teacher" falls back to the default picture. Any other type, including
     * "teacher" in lower case, gets initials from the sender's name.
     */
    public static void load(@NonNull ImageView avatar, @Nullable ConversationMessage message) {
        if (message == null) return;
        if (TextUtils.isEmpty(message.getSender_type())) {
            AvatarsHelper.load(avatar, message.getSender().getProfile_pic_url());
        } else if (message.getSender_type().equals("Teacher")) {
            if (!TextUtils.isEmpty(message.getSender().getProfile_pic_url())) {
                AvatarsHelper.load(avatar, message.getSender().getProfile_pic_url());
            } else AvatarsHelper.loadDefaultProfilePic(avatar);
        } else {
            if (!TextUtils.isEmpty(message.getSender().getProfile_pic_url())) {
                AvatarsHelper.load(avatar, message.getSender().getProfile_pic_url());
            } else
                avatar.setImageDrawable(InitialsDrawableHelper.generate(message.getSender().getName()));
        }
    }

    public static void load(@NonNull ImageView avatar, @Nullable AvatarModel model) {
        if (model == null) return;
        if (!TextUtils.isEmpty(model.getProfile_pic_url())) {
            AvatarsHelper.load(avatar, model.getProfile_pic_url());
        } else avatar.setImageDrawable(InitialsDrawableHelper.generate(model));
    }

    /**
     * Shared loader for URLs: the placeholder shows while loading. CenterCrop fills a square
     * before CircleCrop cuts the circle, so non-square photos are not squashed.
     */
    public static void load(@NonNull ImageView avatar, @Nullable String avatarUrl) {
        Context context = avatar.getContext();
        if (isContextNotValid(context)) return;
        Glide.with(context)
                .load(avatarUrl)
                .placeholder(R.drawable.avatar_placeholder)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(avatar);
    }

    /**
     * Same pipeline for a drawable resource, which is how the default profile picture is shown.
     */
    public static void load(@NonNull ImageView avatar, @DrawableRes int resId) {
        Context context = avatar.getContext();
        if (isContextNotValid(context)) return;
        Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.avatar_placeholder)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(avatar);
    }

    public static void load(@NonNull ImageView avatar, @Nullable String profilePicUrl,
                            @Nullable String initials, @NonNull String style) {
        // When both the URL and the initials are empty the view is left untouched, so it keeps
        // whatever it showed before. A URL takes precedence over initials.
        if (TextUtils.isEmpty(profilePicUrl) && TextUtils.isEmpty(initials)) return;
        if (!TextUtils.isEmpty(profilePicUrl)) {
            load(avatar, profilePicUrl);
        } else avatar.setImageDrawable(InitialsDrawableHelper.generate(initials, style));
    }

    public static void loadDefaultProfilePic(@NonNull ImageView into) {
        AvatarsHelper.load(into, R.drawable.img_default_user_profile_pic);
    }

    /**
     * A null context counts as invalid, and any context that is not an Activity counts as valid.
     * This keeps Glide from starting a load for an activity that is going away.
     */
    private static boolean isContextNotValid(@Nullable Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }
}
