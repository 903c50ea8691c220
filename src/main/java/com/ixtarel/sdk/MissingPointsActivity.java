/*
 * Shows a claim form for one click, with name, email, description, five radio-button questions and
 * an image attachment, each paired with its own error view. onCreate binds every view into a
 * public field, gives the activity itself to AttachmentClickListener and SendClaimClickListener,
 * and tints the controls with SdkController's colours. A picked image comes back through
 * onActivityResult, which previews it and stores it in the public attachmentData field as a base64
 * JPEG data URI. The fields are public so the listeners, which hold the activity, can reach them.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import offerwall.sdk.core.AttachmentClickListener;
import offerwall.sdk.core.SdkController;
import offerwall.sdk.core.SendClaimClickListener;
import offerwall.sdk.res.R;

import com.ixtarel.sdk.entities.IxtarelClick;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Claim form for one click. It needs a IxtarelClick extra under "ARG_IXTAREL_CLICK" and closes
 * itself without one.
 */
public class MissingPointsActivity extends Activity {

    /**
     * The click this claim is about, read from the intent extra. It is non-null whenever onCreate
     * gets past its check.
     */
    public IxtarelClick ixtarelClick;

    /**
     * This class never toggles these two views; onCreate only tints progressBar's spinner with the
     * primary colour.
     */
    public View progressScreen;
    public ProgressBar progressBar;

    public EditText claimUserName;
    public EditText claimUserEmail;
    public EditText claimDescription;

    public RadioGroup questionGroup1;
    public RadioGroup questionGroup2;
    public RadioGroup questionGroup3;
    public RadioGroup questionGroup4;
    public RadioGroup questionGroup5;
    /**
     * Holds the five groups in order 1 to 5, matching questionErrors index for index, so code can
     * walk each group together with its error view.
     */
    public RadioGroup[] questionGroups;

    public View claimUserNameError;
    public View emailError;
    public View claimDescriptionError;
    public View attachmentImageError;

    public View questionGroup1Error;
    public View questionGroup2Error;
    public View questionGroup3Error;
    public View questionGroup4Error;
    public View questionGroup5Error;
    public View[] questionErrors;

    /**
     * Null until an image is picked and encoded, and set back to null when a pick fails. Otherwise
     * it holds text of the form data:image/jpeg;base64,... followed by the encoded bytes.
     */
    public String attachmentData;

    public TextView attachmentButton;
    public TextView sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the extra check. On failure, finish plus return skips all
        // binding and tinting, so every view field stays null.
        setContentView(R.layout.missing_points_activity);

        // Short-circuit order matters: getExtras() is checked for null before getSerializable is
        // called on it.
        if (getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().getSerializable("ARG_IXTAREL_CLICK") == null) {
            finish();
            return;
        }

        ixtarelClick = (IxtarelClick) getIntent().getExtras().getSerializable("ARG_IXTAREL_CLICK");

        progressScreen = findViewById(R.id.progress_screen);
        progressBar = findViewById(R.id.progress_bar);

        claimUserName = findViewById(R.id.claim_user_name);
        claimUserEmail = findViewById(R.id.claim_user_email);
        claimDescription = findViewById(R.id.claim_description);

        questionGroup1 = findViewById(R.id.question_group_1);
        questionGroup2 = findViewById(R.id.question_group_2);
        questionGroup3 = findViewById(R.id.question_group_3);
        questionGroup4 = findViewById(R.id.question_group_4);
        questionGroup5 = findViewById(R.id.question_group_5);

        questionGroups = new RadioGroup[] {
                questionGroup1, questionGroup2, questionGroup3, questionGroup4, questionGroup5
        };

        questionGroup1Error = findViewById(R.id.question_group_1_error);
        questionGroup2Error = findViewById(R.id.question_group_2_error);
        questionGroup3Error = findViewById(R.id.question_group_3_error);
        questionGroup4Error = findViewById(R.id.question_group_4_error);
        questionGroup5Error = findViewById(R.id.question_group_5_error);

        questionErrors = new View[] {
                questionGroup1Error, questionGroup2Error, questionGroup3Error, questionGroup4Error, questionGroup5Error
        };

        claimUserNameError = findViewById(R.id.claim_user_name_error);
        emailError = findViewById(R.id.email_error);
        claimDescriptionError = findViewById(R.id.claim_description_error);
        attachmentImageError = findViewById(R.id.attachment_image_error);

        attachmentButton = findViewById(R.id.attachment_button);
        sendButton = findViewById(R.id.send_button);

        // Both listeners receive the activity itself, which gives them access to the public form
        // and error fields above.
        findViewById(R.id.attachment_button).setOnClickListener(new AttachmentClickListener(this));

        findViewById(R.id.send_button).setOnClickListener(new SendClaimClickListener(this));

        tintRadioGroup(questionGroup1);
        tintRadioGroup(questionGroup2);
        tintRadioGroup(questionGroup3);
        tintRadioGroup(questionGroup4);
        tintRadioGroup(questionGroup5);

        // Both buttons take the secondary colour, while the radio buttons and the spinner take the
        // primary one.
        attachmentButton.setBackgroundColor(SdkController.getInstance().secondaryColorCode);
        sendButton.setBackgroundColor(SdkController.getInstance().secondaryColorCode);

        androidx.core.graphics.drawable.DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), SdkController.getInstance().primaryColorCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 100 together with RESULT_OK is handled. A cancelled pick or any other
        // code leaves attachmentData and the error view as they were.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                // decodeStream returns null for content it cannot decode. The compress call below
                // then throws, and the catch drops the attachment and shows the error.
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();

                ((ImageView) findViewById(R.id.attachment_image)).setImageBitmap(selectedImage);

                ByteArrayOutputStream stream=new ByteArrayOutputStream();
                // Whatever format was picked is re-encoded as JPEG at quality 80, so the data URI
                // prefix below always says image/jpeg.
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byte_arr=stream.toByteArray();

                // Base64.DEFAULT wraps the encoded text with line breaks.
                attachmentData = "data:image/jpeg;base64," + Base64.encodeToString(byte_arr, Base64.DEFAULT);
                // INVISIBLE rather than GONE keeps the error view's space in the layout, so the
                // form does not shift.
                attachmentImageError.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
                // A failed pick leaves no attachment, as the cleared preview shows.
                e.printStackTrace();
                attachmentData = null;
                attachmentImageError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tints only children 0 and 1 and casts each to RadioButton. Every group passed in must have
     * at least two children, and those two must be RadioButtons, or this throws.
     */
    public final void tintRadioGroup(RadioGroup radioGroup) {

        ((RadioButton) radioGroup.getChildAt(0)).setButtonTintList(ColorStateList.valueOf(SdkController.getInstance().primaryColorCode));
        ((RadioButton) radioGroup.getChildAt(1)).setButtonTintList(ColorStateList.valueOf(SdkController.getInstance().primaryColorCode));
        ((RadioButton) radioGroup.getChildAt(0)).setHighlightColor(SdkController.getInstance().primaryColorCode);
        ((RadioButton) radioGroup.getChildAt(1)).setHighlightColor(SdkController.getInstance().primaryColorCode);
    }
}
