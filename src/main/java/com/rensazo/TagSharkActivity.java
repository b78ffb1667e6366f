package com.rensazo;

/**
 * Tag a shark: the tag-wildlife map screen, whose map tap opens the shark report form.
 */
public class TagSharkActivity extends TagWildLifeActivity {
}
