// Stand-in for the Pangea map SDK's BoundaryRuleBuilder: builds a BoundaryRule (all zooms, 0 to 24,
// unless the zoom range is set).
package com.weather.pangea.layer.choropleth;

public final class BoundaryRuleBuilder {
    private BoundaryStyle boundaryStyle;
    private AdministrationLevel administrationLevel;
    private double minZoom = 0.0;
    private double maxZoom = 24.0;

    public BoundaryRuleBuilder setBoundaryStyle(BoundaryStyle boundaryStyle) {
        this.boundaryStyle = boundaryStyle;
        return this;
    }

    public BoundaryRuleBuilder setAdministrationLevel(AdministrationLevel administrationLevel) {
        this.administrationLevel = administrationLevel;
        return this;
    }

    public BoundaryRuleBuilder modifyZoomRange(double minZoom, double maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        return this;
    }

    public BoundaryRule build() {
        return new BoundaryRule(boundaryStyle, administrationLevel, minZoom, maxZoom);
    }
}
