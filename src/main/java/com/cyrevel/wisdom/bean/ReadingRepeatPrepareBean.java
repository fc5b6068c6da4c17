/*
 * Holds two repeat marks, each a page plus a section on that page, and orders them so the first
 * mark comes no later than the second. isSecondSection compares a current position against the
 * second mark, so its answer relies on prepareSorting having put the later mark there. All four
 * fields must be set first, as both methods dereference them.
 */
package com.cyrevel.wisdom.bean;

public class ReadingRepeatPrepareBean {
   private ReadingPageBean firstPage;
   private ReadingPageSectionBean firstSection;
   private ReadingPageBean secondPage;
   private ReadingPageSectionBean secondSection;

    public ReadingPageBean getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(ReadingPageBean firstPage) {
        this.firstPage = firstPage;
    }

    public ReadingPageBean getSecondPage() {
        return secondPage;
    }

    public void setSecondPage(ReadingPageBean secondPage) {
        this.secondPage = secondPage;
    }

    public ReadingPageSectionBean getFirstSection() {
        return firstSection;
    }

    public void setFirstSection(ReadingPageSectionBean firstSection) {
        this.firstSection = firstSection;
    }

    public ReadingPageSectionBean getSecondSection() {
        return secondSection;
    }

    public void setSecondSection(ReadingPageSectionBean secondSection) {
        this.secondSection = secondSection;
    }

    /**
     * 在复读操作之前对两个标记进行排序
     * */
    public void prepareSorting(){
        // The lower page number decides first: marks on page 5 section 2 and page 3 section 7
        // become first = page 3 section 7, second = page 5 section 2, swapping pages and sections
        // together.
        if(firstPage.getPageNumber ()<secondPage.getPageNumber ()){
           return;
        }else if(firstPage.getPageNumber ()>secondPage.getPageNumber ()){
            ReadingPageBean tempPage = firstPage;
            firstPage = secondPage;
            secondPage = tempPage;
            ReadingPageSectionBean tempSection = firstSection;
            firstSection = secondSection;
            secondSection = tempSection;
             return;
        }else {
          // On the same page only the sections swap: indices 6 and 1 become 1 and 6; equal indices
          // are left as they are.
          if(firstSection.getIndex ()>secondSection.getIndex ()){
              if(firstSection.getIndex ()>secondSection.getIndex ()){
                  ReadingPageSectionBean tempSection = firstSection;
                  firstSection = secondSection;
                  secondSection = tempSection;
                  return;
              }
              return;
          }else {
              return;
          }
        }
    }

    /**
     * 在复读操作中 判断当前页面的对象是否已到达第二个标记
     * false 当前页在第二个标记所在页之前，或句子下标小于第二个标记
     * true 页码和句子下标都不小于第二个标记
     * */
    public boolean isSecondSection(ReadingPageBean currentPage,ReadingPageSectionBean currentSection){
        // Any page before the second mark's page gives false; from that page on, only the section
        // indices are compared.
        if(currentPage.getPageNumber ()<secondPage.getPageNumber ()){
            return false;
        }else{
           return currentSection.getIndex ()>=secondSection.getIndex ();
        }
    }

}
