// Stands for Airship's layout ScoreView (urbanairship-layout is not served): only the score listener
// type the code implements, told of the score the user selects.
package com.urbanairship.android.layout.view;

public class ScoreView {
    public interface OnScoreSelectedListener {
        void onScoreSelected(int score);
    }
}
