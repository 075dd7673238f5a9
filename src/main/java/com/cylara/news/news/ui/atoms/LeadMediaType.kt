/*
 * Media kinds a lead image can mark, each with the integer that the XML attribute matches.
 */
package com.cylara.news.news.ui.atoms

enum class LeadMediaType(val value: Int) {
  NONE(0), GALLERY(1), VIDEO(2);

  companion object
}
