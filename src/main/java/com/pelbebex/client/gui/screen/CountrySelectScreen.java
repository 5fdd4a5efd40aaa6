/*
 * Lays out every country as a grid of buttons split into pages that fit the window, along with a
 * None button and previous and next arrows. Paging stores the page number and re-runs init through
 * method_25423, which rebuilds the widgets; the Pagination then shows only the current page's
 * buttons.
 */
package com.pelbebex.client.gui.screen;

import com.pelbebex.client.gui.RankedScreenTexts;
import com.pelbebex.client.gui.widget.FreeSizeButtonWidget;
import com.pelbebex.client.info.player.PlayerCountry;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import java.util.List;
import java.util.function.Consumer;

/**
 * Pick a country, or none: the callback gets it (null for none), then the parent screen returns.
 */
public class CountrySelectScreen extends RankedScreen {

    private final Consumer<PlayerCountry> callback;
    /**
     * Kept across re-inits so the rebuilt screen opens on the same page.
     */
    private int page = 0;

    public CountrySelectScreen(class_437 parent, Consumer<PlayerCountry> callback) {
        super(parent, new class_2588("projectelo.text.select_country"));
        this.callback = callback;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.addBackButton();
        this.method_25411(new FreeSizeButtonWidget(this.field_22789 - 105, this.field_22790 - 25, 100, 20, RankedScreenTexts.NONE.text(), button -> select(null)));

        // The countries fill pages of buttons, a column 124 px wide and a row 22 px high
        List<PlayerCountry> countries = PlayerCountry.values();
        // For example, a 430 x 300 window gives 420 / 124 = 3 columns and 240 / 22 = 10 rows, or
        // 30 countries a page. Math.max keeps at least one column and one row in a tiny window.
        int columns = Math.max(1, (this.field_22789 - 10) / 124), rows = Math.max(1, (this.field_22790 - 60) / 22);
        int pageSize = columns * rows;
        // Ceiling division: for example, 250 countries at 30 a page make 9 pages.
        int pageCount = (countries.size() + pageSize - 1) / pageSize;
        // Clamps the stored page after a resize lowers the page count.
        page = Math.min(page, pageCount - 1);
        for (int i = 0; i < countries.size(); i++) {
            PlayerCountry country = countries.get(i);
            // The grid is centered horizontally, and each page starts again at its top-left cell.
            // With 3 columns and 30 per page, index 31 falls in cell 1 of page 1: column 1, row 0.
            int x = (this.field_22789 - columns * 124) / 2 + (i % pageSize) % columns * 124;
            int y = 28 + (i % pageSize) / columns * 22;
            this.getPagination().addElement(i / pageSize, new FreeSizeButtonWidget(x, y, 120, 20, new class_2585(country.getLocaleName()), button -> select(country)));
        }
        FreeSizeButtonWidget previous = this.method_25411(new FreeSizeButtonWidget(this.field_22789 / 2 - 50, this.field_22790 - 25, 20, 20, class_2561.method_30163("<"), button -> showPage(page - 1)));
        FreeSizeButtonWidget next = this.method_25411(new FreeSizeButtonWidget(this.field_22789 / 2 + 30, this.field_22790 - 25, 20, 20, class_2561.method_30163(">"), button -> showPage(page + 1)));
        // The arrows are disabled on the first and last page, so showPage stays within range.
        previous.field_22763 = page > 0;
        next.field_22763 = page < pageCount - 1;
        this.getPagination().setPage(page);
    }

    private void showPage(int page) {
        this.page = page;
        // Re-runs init at the same size so the buttons are rebuilt for the new page.
        this.method_25423(this.getClient(), this.field_22789, this.field_22790);
    }

    private void select(PlayerCountry country) {
        callback.accept(country);
        this.method_25419();
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The country list is never null, so the frame draws only the background and title, with
        // no loading text.
        this.renderListFrame(matrices, PlayerCountry.values());
        super.method_25394(matrices, mouseX, mouseY, delta);
    }
}
