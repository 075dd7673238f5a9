// Stand-in for the FreeWheel AdManager SDK (not served by the registry): a rendition's asset.
package tv.freewheel.ad.interfaces;

public interface ICreativeRenditionAsset {
    String getName();
}
