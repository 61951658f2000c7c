/*
 * Parameter object that extends IndustrialInjuryCommonParam02 and adds a type field defaulting to
 * "0". Its toString prints only that field.
 */
package com.pritator.gzl.insurance.bean.param.person.injure;

public class ProvidesSalaryParam extends IndustrialInjuryCommonParam02 {

    private String type="0";

    public ProvidesSalaryParam(){
        super();
    }





    @Override
    public String toString() {
        return "ProvidesSalaryParam{" +
                "type='" + type + '\'' +
                '}';
    }
}
