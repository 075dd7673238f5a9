/*
 * Binds a LiveBlogModel to a live score card showing away and home logos, names and scores plus a
 * matchup title. Setting the model through setVariable or setModel registers it as observable
 * field 0, sets dirty bit 0x1 and requests a rebind. A whole-object change reported through
 * onFieldChange sets the same bit. executeBindings takes and clears the flags under the lock,
 * reads both teams from the model's live event, turns missing values into empty strings, writes
 * them to the views and tags the card with the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.nbcuni.telemundostation.houston.R;

import app.binding.adapters.BindingAdapters;
import app.model2.LiveEvent;
import app.model2.LiveEventTeam;
import app.article.LiveBlogModel;

public final class LiveHeaderBinding extends LiveHeaderBindingBase {

    @Nullable
    public static final SparseIntArray viewIndexes;

    /**
     * The layout's root view, from slot 0, is kept here rather than in the base class. Each rebind
     * sets its tag to the bound model.
     */
    @NonNull
    public final MaterialCardView cardView;
    /**
     * Bit 0x1 means the model or its contents changed, and bit 0x2 means a full invalidation.
     * executeBindings reacts to either.
     */
    public long dirtyFlags;

    public LiveHeaderBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // There are thirteen slots: 0 is the card, 1 to 7 are the logo, score, name and matchup
        // views passed to the base, and 8 to 12 come from viewIndexes.
        this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 13, null, viewIndexes));
    }

    private LiveHeaderBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView,
                (SimpleDraweeView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (SimpleDraweeView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[6]
        );
        this.dirtyFlags = -1L;
        this.awayLogoView.setTag(null);
        this.awayScoreView.setTag(null);
        this.awayNameView.setTag(null);
        this.matchupView.setTag(null);
        this.homeLogoView.setTag(null);
        this.homeScoreView.setTag(null);
        this.homeNameView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the one registered by updateRegistration in setModel, so its
                // object is the model.
                return objonModel((LiveBlogModel) object, fieldId);
        }
        return false;
    }

    private boolean objonModel(LiveBlogModel object, int fieldId) {
        // Field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                // Only the model bit is set here. Returning true lets ViewDataBinding schedule the
                // rebind.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 16 leaves the model unchanged and returns false.
        boolean variableSet = true;
        // 16 is the variable id of the model
        if (16 == variableId) {
            setModel((LiveBlogModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        String modelTitle = null, modelAwayLogo = null, modelAwayScore = null, modelHomeLogo = null, modelHomeScore = null;
        String modelHomeName = null, modelAwayName = null;
        
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a change that arrives while the
            // views are being updated sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        LiveBlogModel modelValue = this.model;
        // With a null model every local stays null, but the view block below still runs when
        // flagged and clears each view and the card tag.
        if (modelValue != null && (dirtyFlags & 0x3L) != 0) {
            // Extract values from nested objects
            LiveEvent liveEvent = modelValue.liveEvent;
            // Scores stay boxed so a team without a score can be told apart from a score of 0.
            Integer awayScore = null;
            Integer homeScore = null;
            if (liveEvent != null) {
                LiveEventTeam awayTeam = liveEvent.getAwayTeam();
                if (awayTeam != null) {
                    modelAwayName = awayTeam.getName();
                    modelAwayLogo = awayTeam.getLogo();
                    awayScore = awayTeam.getScore();
                }
                LiveEventTeam homeTeam = liveEvent.getHomeTeam();
                if (homeTeam != null) {
                    modelHomeName = homeTeam.getName();
                    modelHomeLogo = homeTeam.getLogo();
                    homeScore = homeTeam.getScore();
                }
            }
            // Missing names and logos are shown as empty text
            if (modelAwayName == null) {
                modelAwayName = "";
            }
            if (modelAwayLogo == null) {
                modelAwayLogo = "";
            }
            if (modelHomeName == null) {
                modelHomeName = "";
            }
            if (modelHomeLogo == null) {
                modelHomeLogo = "";
            }
            // A score of 3 becomes "3". A missing score or team becomes "", not "null".
            modelAwayScore = awayScore == null ? "" : String.valueOf(awayScore);
            modelHomeScore = homeScore == null ? "" : String.valueOf(homeScore);
            // The away name, " @ " and the home name are passed to b_2.c to form the matchup text.
            // When both teams are missing, both names passed are empty strings.
            modelTitle = androidx.browser.browseractions.b_2.c(modelAwayName, " @ ", modelHomeName);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.awayLogoView, modelAwayLogo);
            TextViewBindingAdapter.setText(this.awayScoreView, modelAwayScore);
            TextViewBindingAdapter.setText(this.awayNameView, modelAwayName);
            TextViewBindingAdapter.setText(this.matchupView, modelTitle);
            BindingAdapters.setImageUrl(this.homeLogoView, modelHomeLogo);
            TextViewBindingAdapter.setText(this.homeScoreView, modelHomeScore);
            TextViewBindingAdapter.setText(this.homeNameView, modelHomeName);
            // The card's tag carries the current model, or null when none is set.
            this.cardView.setTag(modelValue);
        }
    }

    @Override
    public final void setModel(@Nullable LiveBlogModel model) {
        // Registering before the field is stored moves the observer from any previous model to
        // this one, so later changes to the old model no longer mark this binding dirty.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 16 matches the model's variable id checked in setVariable.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    static {
        // Slots 8 to 12 only fill the bindings array. The constructor keeps none of these views.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.header, 8);
        viewIndexes.put(R.id.txt_Inprogress, 9);
        viewIndexes.put(R.id.watchCTA, 10);
        viewIndexes.put(R.id.guidelineStart, 11);
        viewIndexes.put(R.id.guidelineEnd, 12);
    }
}
