package com.cylara.news.network.model

import json.JsonKey as b_2

// Class for Breaking Type which tells
// the type of Breaking
enum class BreakingType {
    @b_2("breaking")
    BREAKING, // Simple breaking without Enabling eyebrow
    @b_2("breaking_w_eyebrow")
    BREAKING_EYEBROW, // Simple breaking with enabling eyebrow
    @b_2("exclusive")
    EXCLUSIVE, // Simple exclusive news without enabling eyebrow
    @b_2("exclusive_w_eyebrow")
    EXCLUSIVE_EYEBROW, // Simple Exclusive news with enabling eyebrow
    /**
     * Same strings as State's breaking entries, except "exclusive" and "special_reports", which
     * State does not list.
     */
    @b_2("wartop")
    WAR_TOP,
    @b_2("special_reports")
    SPECIAL_REPORTS,
}
