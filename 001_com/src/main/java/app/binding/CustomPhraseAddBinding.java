/*
 * Collects the five views of the custom-phrase add entry into typed fields. bind finds each child
 * of the given root by its custom_phrase_* resource ID and constructs the binding only when all
 * five are present. Otherwise it throws a NullPointerException that names the first ID not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.R;

public final class CustomPhraseAddBinding {
    private final View rootView;

    public final LinearLayout addContainer;

    public final LinearLayout contentContainer;

    public final TextView contentTv;

    public final WeImageView iconIv;

    public final TextView titleTv;

    private CustomPhraseAddBinding(View rootView, LinearLayout addContainer,
                                   LinearLayout contentContainer, TextView contentTv,
                                   WeImageView iconIv, TextView titleTv) {
        this.rootView = rootView;
        this.addContainer = addContainer;
        this.contentContainer = contentContainer;
        this.contentTv = contentTv;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
    }

    /**
     * Field names drop the custom_phrase_ prefix of the IDs; for example, addContainer comes from
     * custom_phrase_add_container. Each lookup's result is cast to the local's declared type, so a
     * child of an unexpected class fails here with a ClassCastException.
     */
    public static CustomPhraseAddBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.custom_phrase_add_container;
            LinearLayout addContainer = ViewBindings.findChildViewById(rootView, id);
            if (addContainer == null) {
                break missingId;
            }

            id = R.id.custom_phrase_content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.custom_phrase_content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.custom_phrase_icon_iv;
            WeImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.custom_phrase_title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new CustomPhraseAddBinding(rootView, addContainer, contentContainer, contentTv,
                    iconIv, titleTv);
        }
        // Reached only through a break, with id set to the lookup that returned null;
        // getResourceName turns that number into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
