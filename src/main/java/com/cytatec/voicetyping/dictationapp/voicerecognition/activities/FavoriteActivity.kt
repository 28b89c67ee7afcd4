/*
 * Lists the saved favorites, newest first, with a search box that filters them as the user types.
 * onCreate sets two preference flags and reads favorites from S2TextDatabase. It reverses them and
 * feeds them to FavoriteAdapter, whose filter runs on each change of the search text. An
 * empty-state label shows when nothing is saved, and onDestroy shuts the adapter down.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.FavoriteAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityFavoriteBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import java.util.Objects

class FavoriteActivity : BaseActivity() {
    private lateinit var binding: ActivityFavoriteBinding
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        return binding
    }

    override val layoutId: Int
        get() = R.layout.activity_favorite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are set to true every time this screen is created.
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.FavoriteDialog, true)
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.FavoriteActivity, true)
        binding.rvFav.layoutManager = LinearLayoutManager(this)
        // getInstance may return null, and in that case list is null too.
        val list = S2TextDatabase.getInstance(this)?.getFavorites()
        // toList copies the result and asReversed gives a reversed view that ArrayList copies
        // again, so the last item returned comes first: a, b, c shows as c, b, a.
        val favorites = ArrayList(
            list?.toList()
                ?.asReversed()
        )
        val favoriteAdapter = FavoriteAdapter(this, favorites)
        binding.rvFav.adapter = favoriteAdapter


        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Returning false leaves the default handling to the SearchView.
            override fun onQueryTextChange(newText: String): Boolean {
                favoriteAdapter.filter.filter(newText)
                return false
            }
        })
        // The check uses the full list at creation, so the label does not change when filtering
        // later empties the view.
        if (favorites.isEmpty()) {
            binding.txtFav.visibility = View.VISIBLE
        } else {
            binding.txtFav.visibility = View.GONE
        }
        // An interstitial is shown only when the starting intent carries SHOW_AD set to true; if
        // extras are missing, no ad is shown.
        if (intent.extras != null) if (intent.extras!!
                .getBoolean(Constants.SHOW_AD)
        ) (Objects.requireNonNull<Any>(
            applicationContext, "null cannot be cast to non-null type com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp"
        ) as SpeakToTextApp)
            .showIntersitial(
                this
            )
    }

    override fun onDestroy() {
        (binding.rvFav.adapter as FavoriteAdapter?)?.shutdown()
        super.onDestroy()
    }
}
