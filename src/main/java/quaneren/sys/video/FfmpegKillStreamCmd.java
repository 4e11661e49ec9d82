/*
 * Declares an empty class with no fields or methods.
 */
package quaneren.sys.video;

class FfmpegKillStreamCmd {
}
