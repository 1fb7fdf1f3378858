/*
 * Integer codes for expression and operator kinds, numbered from 1000 on top of the inherited
 * constants. BASE_INDEX shares its value with ARRAY, and 1009 is left unassigned.
 */
package com.galtetia.tools.parser;

public interface JavaConstants extends JavaTreeBuilderConstants {
  int BASE_INDEX =         1000;
  int ARRAY =              1000;
  int POST_PLUS =          1001;
  int POST_MINUS =         1002;
  int PRE_PLUS =           1003;
  int PRE_MINUS =          1004;
  int PRIMARY_EXPRESSION =     1005;
  int POST_THIS =          1006;
  int ALLOCATION =         1007;
  int POINT =              1008;
  int LITERAL =            1010;
  int NULLCONST =          1011;
  int NAME =               1012;
  int POST_INCREMENT =     1013;
  int POST_DECREMENT =     1014;
  int PRE_INCREMENT =      1015;
  int PRE_DECREMENT =      1016;
  int UNARY_PLUS =         1017;
  int UNARY_MINUS =        1018;
  int METHOD =             1019;
  int SUPER_METHOD =       1020;
}
