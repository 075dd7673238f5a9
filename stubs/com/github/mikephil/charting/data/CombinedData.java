// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the line and bar data of a combined chart; its range spans both.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public List<ChartData<? extends DataSet<? extends Entry>>> getAllData() {
        List<ChartData<? extends DataSet<? extends Entry>>> data = new ArrayList<>();
        if (mLineData != null) data.add(mLineData);
        if (mBarData != null) data.add(mBarData);
        return data;
    }

    @Override
    protected void calcMinMax() {
        mDataSets = new ArrayList<>();
        for (ChartData<? extends DataSet<? extends Entry>> d : getAllData()) {
            mDataSets.addAll(d.getDataSets());
        }
        super.calcMinMax();
    }
}
