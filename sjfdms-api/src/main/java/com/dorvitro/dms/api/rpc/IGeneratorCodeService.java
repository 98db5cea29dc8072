/*
 * Contract whose single method returns a generated code string for a Constants.CodeType.
 */
package com.dorvitro.dms.api.rpc;

import com.dorvitro.dms.api.constants.Constants;

public interface IGeneratorCodeService {
  /**
   * 按照约定生成码
   *
   * @param type 码类型
   */
  String generatorCodeByType(Constants.CodeType type);

}
