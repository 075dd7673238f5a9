/*
 * Concrete binding for a score card, built on LoadingScoreCardBinding. The constructor locates
 * nine views, hands five to the superclass, clears the root's binding tag and queues a first
 * binding pass. It writes no view values from the ScoreCard variable, so executeBindings only
 * resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.nbcsports.scores.model.ScoreCard;
import com.nbcuni.telemundostation.houston.R;

public final class ScoreCardBinding2 extends LoadingScoreCardBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the card root, found by its binding tag; slots 1 to 8 are found by these view ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.team1Logo, 1);
    sViewsWithIds.put(R.id.team1Name, 2);
    sViewsWithIds.put(R.id.team2Logo, 3);
    sViewsWithIds.put(R.id.team2Name, 4);
    sViewsWithIds.put(R.id.verticalDivider, 5);
    sViewsWithIds.put(R.id.channelName, 6);
    sViewsWithIds.put(R.id.startTime, 7);
    sViewsWithIds.put(R.id.gameState, 8);
  }

  public ScoreCardBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills a nine-entry array, one entry per slot, before the private constructor
    // runs.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ScoreCardBinding2(View root, DataBindingComponent bindingComponent, Object[] views) {
    // Slots 6, 7, 2, 4 and 5 go to the superclass in its parameter order; the logos in slots 1 and
    // 3 and the game state in slot 8 are located but not kept.
    super(bindingComponent, root,
        (View) views[6],
        (View) views[7],
        (View) views[2],
        (View) views[4],
        (View) views[5]);
    ((MaterialCardView) views[0]).setTag(null);
    setRootTag(root);
    // Field initializers have already set dirtyFlags to all ones; invalidateAll narrows it to 0x2
    // and queues a rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // the score card variable is accepted but nothing is bound from it
    if (19 == variableId) {
      // The cast throws ClassCastException for a value of another type; null passes.
      ScoreCard scoreCard = (ScoreCard) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
