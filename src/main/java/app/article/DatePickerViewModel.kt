package app.article

import app.model2.DatePickerItem

/** One day of the scores date strip; [item] is the day it stands for. */
class DatePickerViewModel(val item: DatePickerItem?)
