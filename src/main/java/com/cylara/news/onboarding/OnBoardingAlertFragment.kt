/*
 * Shows an onboarding screen where the user switches alert tags stored in the Room database.
 * onViewCreated loads every stored tag on the IO dispatcher and copies labels onto them by id from
 * the tags manager. It then builds the adapter list on the main thread: a News header with the
 * non-weather tags, then, on non-phone devices only, a Weather header with the weather tags. Row
 * switches go through OnBoardingAlertClickHandler to saveTag.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.DataIndex
import app.alerts.OnboardingAdapter
import app.media.Tag
import app.onboarding.HiltOnBoardingAlertFragment
import app.onboarding.OnboardingItemState
import com.google.android.gms.internal.ads.a6_2
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.databinding.FragmentOnboardingBinding
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.nbcuni.telemundostation.houston.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnBoardingAlertFragment :
    HiltOnBoardingAlertFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    @Inject
    lateinit var uaTagsManager: PushNotificationTagsManager

    /**
     * Lazy, so uaTagsManager is first read in onViewCreated's IO coroutine, after injection and
     * off the main thread.
     */
    private val tagList by lazy {
        uaTagsManager.getTags()
    }

    private val tagRepository = NbcRoomDatabase.getDatabase().alertDao()

    private val adapter by a6_2.g(this) {
        OnboardingAdapter(OnBoardingAlertClickHandler(this))
    }

    /** Stores a switched tag; the rows reach it through OnBoardingAlertClickHandler. */
    internal val saveTag = run { { tag: Tag ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Store the tag only when the user's choice differs from the saved one
                if (tagRepository.getTag(tag.id).isUserPreferenceEnable != tag.isUserPreferenceEnable) {
                    // A tag whose saved preference already matches is not rewritten.
                    tagRepository.update(tag)
                }
            }
        }
    }

    /**
     * Lazy because getString needs the fragment attached; it is first read in onViewCreated.
     */
    private val viewModel by lazy {
        OnboardingItemState().apply {
            title = getString(R.string.on_boarding_alert_title)
            subtitle = getString(R.string.on_boarding_alert_subtitle)
            body = getString(R.string.on_boarding_alert_description)
            position = ZERO_INDEX
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads the constraints from fragment_onboarding and applies them to rootLayout after
        // the configuration change.
        if (shouldUseDialogLayout()) {
            val constraintSet = ConstraintSet()
            constraintSet.load(requireContext(), R.layout.fragment_onboarding)
            constraintSet.applyTo(binding.rootLayout)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.item = viewModel
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding.pagesList.layoutManager == null) binding.pagesList.layoutManager = LinearLayoutManager(requireContext())
        binding.pagesList.adapter = adapter

        lifecycleScope.launch(Dispatchers.IO) {
            // Labels are set on these database rows in memory only; nothing here writes them back.
            val tagListDB = tagRepository.getAllTags()
            // Update tagListDB with display names from tagList
            tagListDB.forEach { dbTag ->
                val matchingTag = tagList.find { it.id == dbTag.id }
                if (matchingTag != null) {
                    dbTag.label = matchingTag.label
                }
            }
            // The adapter and its views are touched only on the main thread, so the list is built
            // in a child coroutine there.
            launch(Dispatchers.Main) {
                adapter.apply {
                    items = arrayListOf()
                    // Tags named news, sports and weather give false to [news, sports] and true to
                    // [weather]; a key is missing when no tag falls in it, hence the safe calls.
                    val groupedTags = tagListDB.groupBy { it.name == "weather" }
                    items.add(
                        DataIndex(1, Tag(0).apply {
                            label = requireContext().getString(R.string.news)
                        })
                    )
                    groupedTags[false]?.forEach {
                        items.add(DataIndex(2, it))
                    }

                    // On a phone, the list above has only the header plus news and sports.
                    if (!MarketUtils.instance.isPhone()) {
                        items.add(
                            DataIndex(1, Tag(0).apply {
                                label = requireContext().getString(R.string.weather)
                            })
                        )
                        groupedTags[true]?.forEach {
                            items.add(DataIndex(2, it))
                        }
                    }
                }

                // The whole list is replaced, so the adapter is told everything changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Used as the position of the onboarding item state.
         */
        const val ZERO_INDEX = 0
    }
}
