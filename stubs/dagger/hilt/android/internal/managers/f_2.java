// Stands for Hilt's FragmentComponentManager under the short name the Hilt fragment bases use:
// f() is generatedComponent() and b(context) is findActivity(context); both hand on to the real
// Hilt class.
package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class f_2 extends FragmentComponentManager implements zn.b_2 {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Object f() {
        return generatedComponent();
    }

    @Override
    public Object generatedComponent() {
        return super.generatedComponent();
    }

    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
