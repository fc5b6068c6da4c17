// Stand-in for ButterKnife 7.x's field annotation butterknife.Bind (8.8.1 has none); the fields are bound by
// the *_ViewBinding classes beside the activities that use it.
package butterknife;

public @interface Bind {
    /**
     * This is a single int; ButterKnife 7's Bind takes an int[].
     */
    int value();
}
