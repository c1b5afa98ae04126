/*
 * Empty GameActivity subclass in a second package; all its behavior comes from Lime.
 */
package com.talmerio.sxkddz.meta;

import org.haxe.lime.GameActivity;

public class MainActivity extends GameActivity
{

}
