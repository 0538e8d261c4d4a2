/*
 * Renders a picture message as a sized image bubble, using the received or sent layout by message
 * direction. findViews sets the pixel bounds that applyImageSize enforces, so it must run before
 * any sizing. fillContent dims or reveals burn-after-reading pictures, then hands the preview URL
 * to displayImage, which sizes the view from stored attributes or from the decoded bitmap.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.common.util.ImageLoader;
import app.common.util.WindowUtils;

import java.math.BigDecimal;

import messager.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;
import app.common.FormatUtils;

import org.tigase.messenger.chat.XsyMessage;

/**
 * 图片ui
 */
public class ConRowImage extends BaseConRow {
    public ImageView pictureView;

    public ConRowImage(Fragment activity, XsyMessage message, int position,
                       ConversationAdapter adapter) {
        super(activity, message, position, adapter);
    }

    /**
     * Pixel bounds set in findViews from dp values and screen width; until then they hold Java's
     * default of zero.
     */
    public int minWidth, maxWidth, minHeight, maxHeight;

    @Override
    public void findViews() {
        minWidth = minHeight = WindowUtils.dpToPx(activity, 80f);
        maxHeight = WindowUtils.dpToPx(activity, 200f);
        maxWidth = WindowUtils.getScreenWidth(activity.getWindowManager()) - WindowUtils.dpToPx(activity, 100f);
        pictureView = findViewById(R.id.con_chat_picture);
        bubbleLayout = findViewById(R.id.img_bubble);
    }

    @Override
    public void onContentClick() {

    }

    @Override
    public void inflateLayout() {
        int inflaterId = MessageHelper.isIncoming(message) ? R.layout.row_received_picture
                : R.layout.row_sent_picture;
        inflater.inflate(inflaterId, this);
    }

    @Override
    public void fillContent() {
        message.getBody();
        // For incoming burn-after-reading pictures, a first-read time of zero means the picture is
        // not opened yet, so it shows at 20% opacity with the countdown text hidden.
        if (MessageHelper.isIncoming(message) && MessageHelper.isBurnAfterReading(message)) {
            if (MessageHelper.getBurnFirstReadTime(message) == 0) {
                pictureView.setAlpha(0.2f);
                if (ydjfTimeText != null) {
                    ydjfTimeText.setVisibility(View.GONE);
                }

            } else {
                // Once read, the picture is fully opaque and the remaining value from
                // getRemainShowTime2 is shown only while positive.
                adapter.showCountdown(message, ydjfTimeText);
                pictureView.setAlpha(1.0f);
                if (ydjfTimeText != null) {
                    long v = adapter.getRemainShowTime2(message);
                    if (v > 0) {
                        ydjfTimeText.setVisibility(View.VISIBLE);
                        ydjfTimeText.setText(v + "");
                    } else {
                        ydjfTimeText.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Other messages are drawn fully opaque, undoing any dimming set earlier on this view.
            pictureView.setAlpha(1.0f);
        }
        String bigImageUrl = FormatUtils.getMessagePreview(message);
        displayImage(bigImageUrl);
    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }

    /**
     * Scales to fit maxHeight, then maxWidth, dividing both sides by one ratio, then raises each
     * side to its minimum separately, which can change the shape. With maxHeight 600 and maxWidth
     * 800, 900x1200 gets ratio 2.0 and becomes 450x600; 2000x100 gets ratio 2.5, becomes 800x40,
     * then its height rises to minHeight.
     */
    public final void applyImageSize(int w, int h) {
        int targetWidth = w;
        int targetHeight = h;
        if (targetHeight > maxHeight) {
            float ratio = targetHeight / (float) maxHeight;
            targetWidth = (int) (targetWidth / ratio);
            targetHeight = (int) (targetHeight / ratio);
        }

        if (targetWidth > maxWidth) {
            float ratio = targetWidth / (float) maxWidth;
            targetWidth = (int) (targetWidth / ratio);
            targetHeight = (int) (targetHeight / ratio);
        }
        targetWidth = targetWidth < minWidth ? minWidth : targetWidth;
        targetHeight = targetHeight < minHeight ? minHeight : targetHeight;
        // Both row layouts must give the picture a RelativeLayout parent, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        pictureView.setLayoutParams(layoutParams);
    }

    /**
     * Loads into a custom target instead of the ImageView, so the view is resized from the
     * bitmap's real size before the bitmap is set.
     */
    public final void loadImageFromUrl(final String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        applyImageSize(w, h);
                        pictureView.setImageBitmap(resource);
                    }
                });
    }


    /**
     * When both size attributes are non-empty, the bubble gets its size before any download;
     * BigDecimal accepts "640.5" and intValue truncates it to 640. Non-numeric text throws
     * NumberFormatException.
     */
    public final void displayImage(final String url) {
        String newWidth = message.getAttribute("imageWidth", "");
        String newHeight = message.getAttribute("imageHeight", "");
        if (!TextUtils.isEmpty(newWidth) && !TextUtils.isEmpty(newHeight)) {
            applyImageSize(new BigDecimal(newWidth).intValue(), new BigDecimal(newHeight).intValue());
            // "http" URLs are resized again from the real bitmap; other paths keep the size from
            // the attributes.
            if (url.startsWith("http")) {
                loadImageFromUrl(url);
            } else {
                ImageLoader.loadImage(context, url, pictureView);
            }
        } else {
            loadImageFromUrl(url);
        }

    }
}
