/*
 * Swing tests that drive Frame through its fields and buttons on the event dispatch thread. They
 * cover one Run on linear data, Generate for a built-in function, a Test of 20 runs, and the
 * messages for bad input. Each test opens a fresh frame with a small population and few
 * generations so that searches finish quickly, and it waits for the background work by polling the
 * Run button.
 */
package welderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.SwingUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FrameTest {

    private Frame frame;

    /**
     * Runs the call with invokeAndWait and hands back its result; a checked exception is wrapped,
     * and invokeAndWait passes it on to the test as an InvocationTargetException.
     */
    private static <T> T edt(Callable<T> aCall) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(aCall.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    @Before
    public void open() throws Exception {
        frame = edt(() -> {
            Frame f = new Frame();
            f.setVisible(true);
            f.population.setText("20");
            f.generations.setText("3");
            return f;
        });
    }

    @After
    public void close() throws Exception {
        edt(() -> {
            frame.dispose();
            return null;
        });
    }

    private void waitForSearch() throws Exception {
        // Run becomes enabled again only once done() has called setBusy(false). If 120 seconds
        // pass first, the test goes on and its assertions fail.
        long end = System.currentTimeMillis() + 120_000;
        while (!edt(() -> frame.run.isEnabled()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // An empty call queued behind earlier events ensures that updates already posted with
        // invokeLater have run before the checks.
        edt(() -> null);
    }

    /**
     * Parses the comma-separated text that Generate writes into the x and y fields.
     */
    private static double[] numbers(String aText) {
        String[] parts = aText.split(",");
        double[] d = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            d[i] = Double.parseDouble(parts[i]);
        }
        return d;
    }

    private XYSeriesCollection dataset() {
        // Series 0 holds the input points and series 1 holds the found function.
        return (XYSeriesCollection) frame.chart.getChart().getXYPlot().getDataset();
    }

    @Test
    public void runShowsFoundExpressionAndChart() throws Exception {
        edt(() -> {
            // The data follow y = 2x + 1; the result text has three lines: expression, rating and
            // generation.
            frame.xField.setText("0, 1, 2, 3, 4");
            frame.yField.setText("1,3,5,7,9");
            frame.run.doClick();
            return null;
        });
        waitForSearch();
        String[] lines = edt(() -> frame.result.getText()).split("\n");
        assertTrue(lines[1], lines[1].startsWith("Rating: "));
        // The substring skips the 8 characters of "Rating: ".
        double rating = Double.parseDouble(lines[1].substring(8));
        XYSeries data = dataset().getSeries(0);
        XYSeries found = dataset().getSeries(1);
        assertEquals("data", data.getKey());
        assertEquals(lines[0], found.getKey());
        // The SAE strategy is the first, default choice, so recomputing the absolute errors from
        // the chart's found series must give the shown rating, with a tolerance that grows for
        // large ratings.
        double sae = 0;
        for (int i = 0; i < 5; i++) {
            assertEquals(i, data.getX(i).doubleValue(), 0);
            assertEquals(2 * i + 1, data.getY(i).doubleValue(), 0);
            assertEquals(i, found.getX(i).doubleValue(), 0);
            sae += Math.abs(found.getY(i).doubleValue() - (2 * i + 1));
        }
        assertEquals(rating, sae, 1e-9 * Math.max(1, rating));
    }

    @Test
    public void generateFillsChosenFunction() throws Exception {
        edt(() -> {
            frame.function.setSelectedItem("quintic");
            frame.points.setText("12");
            frame.xFrom.setText("-1");
            frame.xTo.setText("1");
            frame.generate.doClick();
            return null;
        });
        double[] x = numbers(edt(() -> frame.xField.getText()));
        double[] y = numbers(edt(() -> frame.yField.getText()));
        assertEquals(12, x.length);
        assertEquals(12, y.length);
        for (int i = 0; i < 12; i++) {
            assertTrue(x[i] >= -1 && x[i] <= 1);
            assertEquals(Math.pow(x[i], 5) - 2 * Math.pow(x[i], 3) + x[i], y[i], 1e-12);
        }
    }

    @Test
    public void testDrawsSummaryOfTheBestRuns() throws Exception {
        edt(() -> {
            // Generate and Test run in the same event task, so the fields still hold the generated
            // text and the chart is labelled "sin2"; the default 20 runs meets the minimum.
            frame.function.setSelectedItem("sin2");
            frame.points.setText("10");
            frame.generations.setText("2");
            frame.generate.doClick();
            frame.test.doClick();
            return null;
        });
        waitForSearch();
        JFreeChart chart = frame.chart.getChart();
        assertEquals("Test Summary (best 20)", chart.getTitle().getText());
        // The summary chart has the data series plus one series for each of the 20 runs.
        assertEquals(21, dataset().getSeriesCount());
        assertEquals("sin2", dataset().getSeries(0).getKey());
        assertEquals(3.5, chart.getXYPlot().getRangeAxis().getUpperBound(), 0);
        assertTrue(edt(() -> frame.result.getText()).contains("Rating: "));
    }

    @Test
    public void badFieldIsReportedAndNothingRuns() throws Exception {
        String[] reports = edt(() -> {
            frame.xField.setText("1,2,3");
            frame.yField.setText("2,4,6");
            // "0,2" does not parse as a double, so the message names the Mutation share field. All
            // three clicks fail before setBusy runs, so the buttons stay enabled.
            frame.mutation.setText("0,2");
            frame.run.doClick();
            String first = frame.result.getText();
            frame.mutation.setText("0.2");
            frame.yField.setText("2,4");
            frame.run.doClick();
            String second = frame.result.getText();
            frame.yField.setText("2,4,6");
            frame.runs.setText("5");
            frame.test.doClick();
            return new String[]{first, second, frame.result.getText()};
        });
        assertEquals("Mutation share: not a number", reports[0]);
        assertEquals("x and y need the same number of values", reports[1]);
        // Five runs is below the minimum of 20, so Test only reports the limit.
        assertTrue(reports[2], reports[2].startsWith("Runs for the test: at least 20"));
        assertTrue(edt(() -> frame.run.isEnabled()));
        assertNull(frame.chart);
        // The progress bar is reset only after the input has passed every check, so it stays at 0.
        assertFalse(edt(() -> frame.progress.getValue()) > 0);
    }
}
