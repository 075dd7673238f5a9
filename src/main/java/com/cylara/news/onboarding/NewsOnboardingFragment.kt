/*
 * Connects the onboarding fragment base class to the aliased binding type's inflate function.
 */
package com.cylara.news.onboarding

import app.onboarding.HiltNewsOnboardingFragment
import app.binding.ArticleCarouselBinding as ActivityOnboardingBinding

class NewsOnboardingFragment: HiltNewsOnboardingFragment<ActivityOnboardingBinding>(ActivityOnboardingBinding::inflate)
