// Stands for Airship layout's Clippable views (urbanairship-layout is not served): a view that clips
// its content to rounded corners of the given radius in pixels.
package widgets;

public interface RoundedClipView {
    void setClipPathBorderRadius(float borderRadius);
}
