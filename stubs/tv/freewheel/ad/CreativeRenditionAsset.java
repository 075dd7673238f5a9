// Stand-in for the FreeWheel AdManager SDK (not served by the registry): a rendition's asset and
// its name.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.ICreativeRenditionAsset;

public class CreativeRenditionAsset implements ICreativeRenditionAsset {
    private final String name;

    public CreativeRenditionAsset(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
