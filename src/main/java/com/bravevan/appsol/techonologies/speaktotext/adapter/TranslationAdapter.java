/*
 * Shows translations, each with its source and translated text, and offers per-row speech,
 * favorite, delete, copy and share actions. One TextToSpeech engine is created with the adapter
 * and shared by every row, and its language is set to the row's target code before each utterance.
 * Marking a favorite opens a title dialog, looks the target code up among Constants' spinner
 * languages and stores a FavoriteModel through S2TextDatabase. The row layout is chosen by
 * Constants.isDarkTheme when each holder is created.
 */
package com.bravevan.appsol.techonologies.speaktotext.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.model.FavoriteModel;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.bravevan.appsol.techonologies.speaktotext.model.Translation;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.airbnb.lottie.LottieAnimationView;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.MyViewHolder> {

    private Context _context;
    private List<Translation> translationList;
    /**
     * Created once per adapter; the engine stays allocated until shutdown is called.
     */
    private TextToSpeech t1;

    public TranslationAdapter(Context context, List<Translation> translationList) {
        this.translationList = translationList;
        _context = context;

        this.t1 = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR counts as ready. Locale.UK is only the starting
                // language, because every speak click sets its own language first.
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The theme is checked for each new holder, so rows created earlier keep their layout
        // until they are recreated.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(Constants.isDarkTheme(_context) ? R.layout.translated_item_layout_dark : R.layout.translated_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ClickShrinkUtils.applyClickShrink(holder.btnCopy);
        ClickShrinkUtils.applyClickShrink(holder.btnFav);
        ClickShrinkUtils.applyClickShrink(holder.btnShare);
        ClickShrinkUtils.applyClickShrink(holder.btnDelete);
        ClickShrinkUtils.applyClickShrink(holder.btnSpeakText);
        // decider is the gravityLayout container and gets the same press effect as the buttons.
        ClickShrinkUtils.applyClickShrink(holder.decider);

        Translation translation = translationList.get(position);

        holder.translatedFromText.setText(translation.translatedFromText);
        holder.translatedToText.setText(translation.translatedToText);

        holder.btnSpeakText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // forLanguageTag turns the stored code into a Locale, for example "fr" into
                // French. QUEUE_FLUSH drops any speech still queued, so tapping another row cuts
                // off the current one.
                t1.setLanguage(Locale.forLanguageTag(translation.getTranslatedToCode()));
                t1.speak(translation.getTranslatedToText(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        holder.btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks the text shown on screen rather than the model; blank or whitespace-only
                // text shows a toast instead of opening the dialog.
                if (!holder.translatedToText.getText().toString().trim().equalsIgnoreCase("")) {
                    showDialog(_context,holder.translatedToText,holder.btnFav,translation.getTranslatedToCode());
                } else
                    Toast.makeText(_context, "Please write some text", Toast.LENGTH_SHORT).show();
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Remove the item on remove/button click
                translationList.remove(position);

                //the adapter will know that an item was deleted and will call onBindViewHolder again to update the view.
                notifyDataSetChanged();

                Toast.makeText(_context, "Deleted", Toast.LENGTH_SHORT).show();
            }
        });

        holder.btnCopy.setOnClickListener(view -> {

            // The clicked view is the row's btnCopy, so the cast matches its Lottie type.
            LottieAnimationView secondImageView = (LottieAnimationView) view;
            secondImageView.setAnimation(R.raw.copy_anim);
            secondImageView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    LottieAnimationView secondImageView = (LottieAnimationView) view;
                    // When the copy animation ends, the button goes back to the static ic_copy
                    // image.
                    secondImageView.setImageResource(R.drawable.ic_copy);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            secondImageView.playAnimation();

            // Copies both sides as two lines. For example, "hello" translated to "hola" gives
            // "From : hello" followed by " To : hola". The clipboard is written while the
            // animation is still playing.
            ClipData clip = ClipData.newPlainText("Copied Text", "From : " + translation.getTranslatedFromText() + "\n To : " + translation.getTranslatedToText());
            ClipboardManager cm = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(clip);
            Toast.makeText(_context, "Copied", Toast.LENGTH_SHORT).show();

        });

        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent();

                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Shares the same two-line text as copy, as plain text, through the system
                // chooser.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "From : " + translation.getTranslatedFromText() + "\n To : " + translation.getTranslatedToText());
                _context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });
    }

    /**
     * Asks for a title, then saves the row's translated text as a favorite, with the language it
     * was translated into.
     */
    private void showDialog(Context context, TextView translatedText,LottieAnimationView favIcon,String code) {

        final Dialog dialog = new Dialog(context);

        // title_dialog must provide btnCancel, btnOk and edtInput; they are looked up on the
        // dialog after its content is set.
        dialog.setContentView(R.layout.title_dialog);
        Button  btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);


        EditText edtTitle = dialog.findViewById(R.id.edtInput);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("_tag", "one");
                // A blank or whitespace-only title keeps the dialog open and shows a toast.
                if (!edtTitle.getText().toString().trim().equalsIgnoreCase("")) {
                    Log.i("_tag_text", edtTitle.getText().toString());

                    LangauagesModel user = null;
                    // Scans every spinner language and keeps the last one whose code equals the
                    // row's target code. If none matches, user stays null.
                    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(context)) if (m.getLangaugeCode().equals(code)) user = m;

                    // With no matching language nothing is stored, but the dialog still closes below.
                    if (user != null) {

                        // Passes 0 as the id and trims both the title and the text. The date is
                        // formatted as a two-digit day, abbreviated month and four-digit year in
                        // the default locale, and the language's image value is stored in its
                        // string form.
                        FavoriteModel model = new FavoriteModel(0,
                                edtTitle.getText().toString().trim(),
                                new SimpleDateFormat("dd MMM, yyyy").format(new Date()),
                                translatedText.getText().toString().trim(),
                                user.getLanguageName(),
                                String.valueOf(user.getImage()),
                                user.getLangaugeCode(),
                                null,
                                null,
                                null);
                        // Stored before the heart animation plays, so the favorite exists even if
                        // the animation never finishes.
                        S2TextDatabase.getInstance(context).addFavorite(model);

                        favIcon.setAnimation(R.raw.heart_fav);
                        // drop listeners from earlier adds so the toast shows once
                        favIcon.removeAllAnimatorListeners();
                        favIcon.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                Toast.makeText(context, "Favorite added successfully!", Toast.LENGTH_SHORT).show();
                                // After the heart animation the icon stays on the
                                // selected-favorite image.
                                favIcon.setImageResource(R.drawable.ic_favourite_selected);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        favIcon.playAnimation();
                    } else {
                        Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                    }
                    // Reached after both a save and a failed lookup, so only an empty title leaves
                    // the dialog open.
                    dialog.dismiss();
                } else
                    Toast.makeText(context, "Please enter title to continue", Toast.LENGTH_SHORT).show();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Taps outside the dialog are ignored; it closes through Cancel or a successful OK.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Sizes the dialog to full width and content height with bg_drawable as its
            // background; the null check guards getWindow.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.bg_drawable);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed in, which the delete action shrinks in place.
        return translationList.size();
    }

    /**
     * Releases the speech engine; the host calls it when it replaces or destroys this adapter.
     */
    public void shutdown() {
        t1.shutdown();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView translatedFromText, translatedToText;
        private LottieAnimationView btnCopy;
        private LottieAnimationView btnFav;
        private ImageButton btnShare, btnDelete;
        private ImageButton btnSpeakText;
        private LinearLayout decider;

        /**
         * Looks the views up once per inflated layout. Both theme variants are bound here, so each
         * must use the same ids.
         */
        public MyViewHolder(View view) {
            super(view);
            translatedFromText = view.findViewById(R.id.translatedFromText);
            translatedToText = view.findViewById(R.id.translatedToText);
            btnCopy = view.findViewById(R.id.btnCopy);
            btnFav = view.findViewById(R.id.img_fav);
            btnShare = view.findViewById(R.id.btnShare);
            btnDelete = view.findViewById(R.id.btnDelete);
            btnSpeakText = view.findViewById(R.id.btnSpeakText);
            decider = view.findViewById(R.id.gravityLayout);
        }
    }
}
