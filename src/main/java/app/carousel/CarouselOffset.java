package app.carousel;

/**
 * The carousel's offset helper (the library's CarouselOffset). Its one step, registering a
 * LayoutListener for each bound item view, runs inline in CarouselAdapter.onBindViewHolder.
 */
public final class CarouselOffset {
}
