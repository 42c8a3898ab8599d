/*
 * Builds JFreeChart line-chart panels of 590 by 358 pixels from shared x values. The first
 * constructor feeds createChart, which plots y in black against yE in red. The second feeds
 * createSumChart, which plots y in black and the first 20 arrays of yEl in red, with the y-range
 * chosen by functionCode. Each build method reads only the fields set by its own constructor, so
 * pairing it with the other constructor hits a null array or list.
 */
package welderix;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.DeviationRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class XYLineChart {

    private String seekFunction;
    private String seeked;

    private double x[];
    private double y[];
    private double yE[];

    private ArrayList<double[]> yEl;
    private int functionCode;

    public XYLineChart(double[] aX, double[] aY, double[] aYE, String SeekFunction, String Seeked) {
        // For createChart; y and yE must be at least as long as aX, because both series are read
        // at every index of x.
        this.seekFunction = SeekFunction;
        this.x = aX;
        this.y = aY;
        this.yE = aYE;
        this.seeked = Seeked;
    }

    public XYLineChart(double[] aX, double[] aY, ArrayList<double[]> aYEl, String SeekFunction, int aFunctionCode) {
        // For createSumChart; aYEl must hold at least 20 arrays, none longer than aX.
        this.seekFunction = SeekFunction;
        this.x = aX;
        this.y = aY;
        this.yEl = aYEl;
        this.functionCode = aFunctionCode;
    }

    public ChartPanel createSumChart() {

        XYSeriesCollection dataset = new XYSeriesCollection();

        // XYSeries created with only a key sorts points by x as they are added, so x need not be
        // in ascending order.
        XYSeries function = new XYSeries(seekFunction);
        for (int i = 0; i < x.length; i++) {
            function.add(x[i], y[i]);
        }
        dataset.addSeries(function);

        // Fixed at 20, so a shorter yEl makes get throw IndexOutOfBoundsException; each array is
        // plotted against the leading x values.
        for (int i = 0; i < 20; i++) {      //only best 20
            double d[] = this.yEl.get(i);
            XYSeries s = new XYSeries(Integer.toString(i));
            for (int j = 0; j < d.length; j++) {
                s.add(x[j], d[j]);
            }
            dataset.addSeries(s);
        }

        JFreeChart chart = ChartFactory.createXYLineChart("Test Summary (best 20)", "x", "y", dataset,
                PlotOrientation.VERTICAL, false, true, false);

        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.WHITE);
        plot.setDomainGridlinePaint(Color.BLACK);
        plot.setRangeGridlinePaint(Color.BLACK);
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        // functionCode picks a fixed y-range for 4 to 7; any other value keeps JFreeChart's
        // automatic range.
        switch (functionCode) {

            case 4:
                rangeAxis.setRange(-0.5, 0.5);
                break;

            case 5:
                rangeAxis.setRange(-0.3, 0.3);
                break;

            case 6:
                rangeAxis.setRange(-3.2, 3.2);
                break;
            case 7:
                rangeAxis.setRange(-1, 3.5);
                break;
        }

        // Draws lines without shapes; series 0 is black, and the loop below turns every other
        // series red with no item labels and no legend entry.
        DeviationRenderer renderer = new DeviationRenderer(true, false);
        renderer.setSeriesPaint(0, Color.BLACK);

        for (int i = 1; i < plot.getSeriesCount(); i++) {
            renderer.setSeriesItemLabelsVisible(i, false);
            renderer.setSeriesVisibleInLegend(i, false);
            renderer.setSeriesPaint(i, Color.RED);
        }
        plot.setRenderer(renderer);

        // The second argument turns on buffered drawing; mouse zooming is switched on here, while
        // createChart leaves the panel's default.
        ChartPanel panel = new ChartPanel(chart, true);
        panel.setVisible(true);
        panel.setSize(590, 358);
        panel.setMaximumSize(new Dimension(590, 358));
        panel.setMouseZoomable(true);
        return panel;

    }

    public ChartPanel createChart() {

        XYSeries series = new XYSeries(seekFunction);
        XYSeries seriesE = new XYSeries(this.seeked);

        for (int i = 0; i < x.length; i++) {
            series.add(x[i], y[i]);

        }

        for (int i = 0; i < x.length; i++) {
            seriesE.add(x[i], yE[i]);
        }
        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(series);
        dataset.addSeries(seriesE);

        JFreeChart chart = ChartFactory.createXYLineChart("Function ilustration", "x", "y", dataset,
                PlotOrientation.VERTICAL, true, true, false);

        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.WHITE);
        plot.setDomainGridlinePaint(Color.BLACK);
        plot.setRangeGridlinePaint(Color.BLACK);

        DeviationRenderer renderer = new DeviationRenderer(true, false);
        renderer.setSeriesPaint(0, Color.BLACK);
        renderer.setSeriesPaint(1, Color.RED);
        plot.setRenderer(renderer);

        ChartPanel panel = new ChartPanel(chart, true);
        panel.setVisible(true);
        panel.setSize(590, 358);
        panel.setMaximumSize(new Dimension(590, 358));

        return panel;

    }

}
