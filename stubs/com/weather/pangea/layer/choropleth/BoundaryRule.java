// Stand-in for the Pangea map SDK's BoundaryRule: which administration level's boundaries are drawn,
// in which style, over which zoom range [minZoom, maxZoom).
package com.weather.pangea.layer.choropleth;

public final class BoundaryRule {
    private final BoundaryStyle boundaryStyle;
    private final AdministrationLevel administrationLevel;
    private final double minZoom;
    private final double maxZoom;

    BoundaryRule(BoundaryStyle boundaryStyle, AdministrationLevel administrationLevel, double minZoom,
            double maxZoom) {
        this.boundaryStyle = boundaryStyle;
        this.administrationLevel = administrationLevel;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public BoundaryStyle getBoundaryStyle() {
        return boundaryStyle;
    }

    public AdministrationLevel getAdministrationLevel() {
        return administrationLevel;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }
}
