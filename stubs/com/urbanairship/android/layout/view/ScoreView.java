// Stands for Airship's layout ScoreView (urbanairship-layout is not served): only the score listener
// type the code implements, which declares no call of its own here.
package com.urbanairship.android.layout.view;

public class ScoreView {
    public interface OnScoreSelectedListener {
    }
}
