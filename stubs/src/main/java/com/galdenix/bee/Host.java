/*
 * Stand-in for the host program's start (the host is not rebuilt). "proses FROM TO" (yyyy-MM-dd)
 * runs the commission engine of every bundle registered in META-INF/services over the period and
 * prints the commission rows made; "form CLASS" opens that internal frame in a desktop window.
 */
package com.galdenix.bee;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

public final class Host {

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 3 && "proses".equals(args[0])) {
            List<BKomisiFilter> filters = Collections.singletonList(
                    new BKomisiFilter(LocalDate.parse(args[1]), LocalDate.parse(args[2])));
            int made = 0;
            for (BKomisiBundle bundle : ServiceLoader.load(BKomisiBundle.class)) {
                made += bundle.proses(filters, System.out);
            }
            System.out.println(made == 0 ? "No commission was made." : made + " commission rows made.");
        } else if (args.length == 2 && "form".equals(args[0])) {
            Class<?> type = Class.forName(args[1]);
            SwingUtilities.invokeLater(() -> {
                try {
                    JFrame frame = new JFrame("Komisi");
                    JDesktopPane desktop = new JDesktopPane();
                    JInternalFrame form = (JInternalFrame) type.getDeclaredConstructor().newInstance();
                    desktop.add(form);
                    form.setVisible(true);
                    frame.setContentPane(desktop);
                    frame.setSize(1280, 800);
                    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    frame.setVisible(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.exit(1);
                }
            });
        } else {
            System.err.println("Usage: proses FROM TO (dates as yyyy-MM-dd) | form CLASS");
            System.exit(2);
        }
    }
}
