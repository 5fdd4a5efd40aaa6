package com.pelbebex.client.gui.screen;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.RankedScreenTexts;
import com.pelbebex.client.gui.widget.FreeSizeButtonWidget;
import com.pelbebex.client.utils.ClientUtils;
import com.pelbebex.queui.gui.overlay.TooltipOverlay;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The base of the mod's screens: pages of widgets with a select button each, overlays drawn on
 * top of everything, and a way back to the parent screen.
 */
public class RankedScreen extends class_437 {

    protected final class_437 parent;
    private final Pagination pagination = new Pagination();
    private final List<TooltipOverlay> overlays = Lists.newArrayList();
    private volatile boolean listFailed = false;

    public RankedScreen(class_437 parent, class_2561 title) {
        super(title);
        this.parent = parent;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void addOverlay(TooltipOverlay overlay) {
        overlays.add(overlay);
    }

    public void openScreen(class_437 screen) {
        this.getClient().method_1507(screen);
    }

    public class_310 getClient() {
        return this.field_22787;
    }

    public void drawCenteredTextWithShadow(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27534(matrices, textRenderer, text, centerX, y, color);
    }

    /**
     * Three dots, one of them big, moving with the time.
     */
    public void renderLoadingText(class_4587 matrices, int x, int y) {
        String[] frames = {"O o o", "o O o", "o o O"};
        method_27534(matrices, this.field_22793, new class_2585(frames[(int) (System.currentTimeMillis() / 300 % 3)]), x, y, 0xFFFFFF);
    }

    /**
     * Fetches a JSON array from the API on a worker thread and hands it on as a list. A failure
     * shows in renderListFrame.
     */
    protected <T> void loadList(String path, Class<T> type, Consumer<List<T>> onLoad) {
        PelbeBexClient.THREAD_EXECUTOR.submit(() -> {
            JsonElement result = ClientUtils.getApiResponse(path);
            if (result == null) {
                listFailed = true;
                return;
            }
            List<T> list = Lists.newArrayList();
            for (JsonElement element : result.getAsJsonArray()) list.add(PelbeBexClient.GSON.fromJson(element, type));
            onLoad.accept(list);
        });
    }

    /**
     * Draws the background and the title, then the loading or failure text until the list has
     * loaded. True once it has.
     */
    protected boolean renderListFrame(class_4587 matrices, List<?> list) {
        this.method_25420(matrices);
        this.drawCenteredTextWithShadow(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        if (list != null) return true;
        method_27534(matrices, this.field_22793, new class_2588(listFailed ? "projectelo.text.failed_to_load" : "projectelo.text.loading_server"), this.field_22789 / 2, this.field_22790 / 2, 0xFFFFFF);
        return false;
    }

    /**
     * A screen with no back button of its own gets one at the bottom left.
     */
    protected void addBackButton() {
        this.method_25411(new FreeSizeButtonWidget(5, this.field_22790 - 25, 80, 20, RankedScreenTexts.BACK.text(), button -> this.method_25419()));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        pagination.update();
        PageRenderer preRender = pagination.preRenders.get(pagination.page);
        if (preRender != null) preRender.render(matrices, mouseX, mouseY, delta);
        super.method_25394(matrices, mouseX, mouseY, delta);

        // Overlays added after this point of a frame are drawn in the next one
        List<TooltipOverlay> drawing = Lists.newArrayList(overlays);
        overlays.clear();
        for (TooltipOverlay overlay : drawing) overlay.render(matrices, mouseX, mouseY);
    }

    @Override
    public void method_25419() {
        this.openScreen(parent);
    }

    public class Pagination {
        private int page = 0;
        private final Map<Integer, class_339> selectButtons = Maps.newHashMap();
        private final Map<class_339, Integer> elements = Maps.newLinkedHashMap();
        private final Map<Integer, PageRenderer> preRenders = Maps.newHashMap();

        public void setPage(int page) {
            this.page = page;
            update();
        }

        /**
         * The button is added to the screen and replaces the earlier one of that page.
         */
        public void setPageSelectButton(int page, class_339 button) {
            class_339 previous = selectButtons.put(page, button);
            if (previous != null) field_22791.remove(previous);
            method_25411(button);
            update();
        }

        public class_339 getPageSelectButton(int page) {
            return selectButtons.get(page);
        }

        public void addElement(int page, class_339 widget) {
            elements.put(widget, page);
            method_25411(widget);
            update();
        }

        public void setPreRenderPage(int page, PageRenderer renderer) {
            preRenders.put(page, renderer);
        }

        /**
         * Shows only the current page's elements; its select button is inactive. Widgets that
         * the screen no longer holds are forgotten.
         */
        private void update() {
            elements.keySet().removeIf(widget -> !field_22791.contains(widget));
            elements.forEach((widget, widgetPage) -> widget.field_22764 = widgetPage == page);
            selectButtons.forEach((buttonPage, button) -> button.field_22763 = buttonPage != page);
        }
    }

    public interface PageRenderer {
        void render(class_4587 matrices, int mouseX, int mouseY, float delta);
    }
}
