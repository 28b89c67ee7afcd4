/*
 * Shows saved favorites as cards with title, date and detail text, and lets the user share, copy
 * or delete each one, or tap it to hand its position to an ItemClick callback. Share, copy and any
 * delete that leaves rows behind raise the static counter Constants.ads_count_val. Copy and delete
 * call showIntersitial on the application whenever that counter lands on a multiple of three.
 * Copy, delete and the tap read the row's current adapter position at click time. Deletion goes to
 * S2TextDatabase first and touches the list and view only on success.
 */
package com.bravevan.appsol.techonologies.speaktotext.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.activities.FavoriteActivity;
import com.bravevan.appsol.techonologies.speaktotext.model.FavoriteModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import com.airbnb.lottie.LottieAnimationView;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {

    /**
     * Starts the share chooser and, cast to AppCompatActivity, finishes the host, finds the empty
     * label and shows the interstitial, so callers must pass an AppCompatActivity whose
     * application is MyApplication.
     */
    private final Context _context;
    private ItemClick itemClick;
    /**
     * Delete removes entries from this same list object, so the caller's list shrinks with it.
     */
    private ArrayList<FavoriteModel> translationList;

    public FavoriteAdapter(Context context, ArrayList<FavoriteModel> translationList, ItemClick itemClick) {
        this.translationList = translationList;
        _context = context;
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fav, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ClickShrinkUtils.applyClickShrink(holder.main);
        ClickShrinkUtils.applyClickShrink(holder.btnShare);
        ClickShrinkUtils.applyClickShrink(holder.btnDelete);
        ClickShrinkUtils.applyClickShrink(holder.btnCopy);
        // Only the display and the share action use this bound snapshot; copy, delete and the tap
        // look the row up again by its current position.
        FavoriteModel translation = translationList.get(position);

        holder.txtTitle.setText(translation.getFav_title());
        holder.txtDate.setText(translation.getFav_date());
        holder.txtDetails.setText(translation.getFav_detail());



        // Shares only the detail text, as plain text, through the system chooser. The counter is
        // raised without the multiple-of-three check, so a share never shows the interstitial
        // itself but shifts when the next copy or delete will.
        holder.btnShare.setOnClickListener(view1 -> {
            Intent sharingIntent = new Intent();

            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, translation.getFav_detail());
            _context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

            FavoriteActivity.hasAdShown = true;

            Constants.ads_count_val++;
        });

        holder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Use the current position; the bound one goes stale after removals
                int currentPosition = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while a removal or data change is still
                // waiting for layout, so the click is dropped rather than indexing the list with
                // -1.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                final String text = translationList.get(currentPosition).getFav_detail();

                // An empty detail only shows a toast; no animation plays and the counter is
                // untouched.
                if (text.isEmpty()) {

                    Toast.makeText(_context, "No Text to copy", Toast.LENGTH_SHORT).show();
                } else {

                    // The animation is reloaded on every copy because the previous play ended by
                    // replacing it with the static copy icon.
                    holder.btnCopy.setAnimation(R.raw.copy_anim);
                    // drop listeners from earlier copies so each copy counts once
                    holder.btnCopy.removeAllAnimatorListeners();
                    holder.btnCopy.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                            holder.btnCopy.setImageResource(R.drawable.btn_copy_text);


                            // Counted when the animation ends, not at the click. For example, a
                            // counter at 5 becomes 6, and since 6 % 3 is 0 the interstitial is
                            // shown over the host activity.
                            Constants.ads_count_val++;

                            MyApplication app = (MyApplication) _context.getApplicationContext();

                            if (Constants.ads_count_val % 3 == 0) {
                                app.showIntersitial((AppCompatActivity) _context);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    holder.btnCopy.playAnimation();

                    // The clipboard is written at once, while the animation is still running.
                    ClipData clip = ClipData.newPlainText("text", text);
                    ClipboardManager cm = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(clip);

                    Toast.makeText(_context, "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.btnDelete.setOnClickListener(view1 -> {
            try {
                // Use the current position; the bound one goes stale after removals
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                // A false return from the database leaves the list, the view and the counter
                // unchanged.
                boolean response = S2TextDatabase.getInstance(_context).deleteFavorite(translationList.get(currentPosition).getFav_id());

                if (response) {
                    Toast.makeText(_context, "Favorite removed successfully!", Toast.LENGTH_SHORT).show();
                    //Remove the item on remove/button click
                    translationList.remove(currentPosition);

                    // The list must already be one shorter here, because RecyclerView checks
                    // getItemCount against the removal it is told about.
                    notifyItemRemoved(currentPosition);

                    // Removing the last favorite finishes FavoriteActivity (the hub shows its empty
                    // label instead) and skips the ad counter.
                    if (getItemCount() == 0) {
                        if (_context instanceof FavoriteActivity) ((AppCompatActivity) _context).finish();
                        else ((AppCompatActivity) _context).findViewById(R.id.txt_empty).setVisibility(View.VISIBLE);
                    } else {
                        // For example, a counter going from 2 to 3 shows the interstitial after
                        // this delete.
                        Constants.ads_count_val++;

                        MyApplication app = (MyApplication) _context.getApplicationContext();

                        if (Constants.ads_count_val % 3 == 0) {
                            app.showIntersitial((AppCompatActivity) _context);
                        }
                    }


                }
            } catch (Exception e) {

            }
        });

        //add click event to item view
        holder.itemView.setOnClickListener(view -> {
            // Hands over a position, not a model, so the listener has to index the same list this
            // adapter holds.
            int currentPosition = holder.getAdapterPosition();
            if (itemClick != null && currentPosition != RecyclerView.NO_POSITION)
                itemClick.onClick(currentPosition);
        });
    }

    @Override
    public int getItemCount() {
        return translationList.size();
    }

    public interface ItemClick {
        void onClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtDate, txtDetails;
        private ImageView btnShare, btnDelete;
        LottieAnimationView btnCopy;
        ConstraintLayout main;

        public MyViewHolder(View view) {
            super(view);


            main = view.findViewById(R.id.main);
            txtTitle = view.findViewById(R.id.txt_title);
            txtDate = view.findViewById(R.id.txt_date);
            txtDetails = view.findViewById(R.id.txt_detail);
            btnShare = view.findViewById(R.id.btnShare);
            btnDelete = view.findViewById(R.id.btnDelete);
            btnCopy = view.findViewById(R.id.btnCopy);
        }
    }
}
