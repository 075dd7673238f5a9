/*
 * Final subclass of WidgetBinderBase that declares no members of its own.
 */
package app.news;

import widgets.WidgetBinderBase;

public final class WidgetBinder extends WidgetBinderBase {
}
