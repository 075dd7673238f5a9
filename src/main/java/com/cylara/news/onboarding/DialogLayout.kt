package com.cylara.news.onboarding

import androidx.fragment.app.Fragment
import com.nbcuni.telemundostation.houston.R

/**
 * Whether the screen is shown in its dialog-style (tablet) arrangement: the pages then re-apply
 * their layout's constraints after a configuration change. Read from the tablet flag resource
 * (values-sw600dp), so it follows the current configuration.
 */
internal fun Fragment.shouldUseDialogLayout(): Boolean = resources.getBoolean(R.bool.isATablet)
