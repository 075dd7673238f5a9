// Stand-in for the FreeWheel AdManager SDK (not served by the registry): one rendition of a
// creative and its primary asset (the SDK spells the getter "Creativ").
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.ICreativeRenditionAsset;

public class CreativeRendition {
    private final ICreativeRenditionAsset primaryAsset;

    public CreativeRendition(ICreativeRenditionAsset primaryAsset) {
        this.primaryAsset = primaryAsset;
    }

    public ICreativeRenditionAsset getPrimaryCreativRenditionAsset() {
        return primaryAsset;
    }
}
