/*
 * Records one view marked as a friendly obstruction: a ViewReference to it, its canonical class
 * name, its purpose and an optional description, all fixed at construction.
 */
package app.adsession;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.freewheeltv.adsession.FriendlyObstructionPurpose;

import references.ViewReference;

public final class FriendlyObstruction {

    public final String className;
    public final String description;
    public final FriendlyObstructionPurpose purpose;
    public final ViewReference viewRef;

    public FriendlyObstruction(
            final View view, final FriendlyObstructionPurpose purpose, @Nullable final String description) {
        this.viewRef = new ViewReference(view);
        // view must be non-null here. getCanonicalName gives null for anonymous or local classes.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.description = description;
    }
}
