// Stand-in for BigImageViewer's pie progress indicator: accepted by BigImageView, shows nothing.
package com.github.piasy.biv.indicator.progresspie;

public class ProgressPieIndicator {
}
